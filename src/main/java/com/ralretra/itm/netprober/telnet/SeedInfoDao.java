/*
 * Reads seed devices from telnet_seed.xls in the conf directory using the jxl spreadsheet library,
 * and never returns null. The first sheet's row 0 is treated as a header. Each later row becomes a
 * SeedInfo holding either an Ssh or a Telnet login pattern, depending on the flag in column 2.
 * Failures are caught per row: a bad row is logged with its IP and skipped. A failure opening the
 * workbook returns the list built so far, which is empty at that point.
 */
package com.ralretra.itm.netprober.telnet;

import com.ralretra.itm.netprober.helper.TarConfigHelper;
import com.ralretra.itm.util.toolkit.DebugUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

public class SeedInfoDao {
    private static final DebugUtil LOGGER = DebugUtil.getInstances("pfl-webtopo", SeedInfoDao.class);

    public static List<SeedInfo> getSeedInfoS() {
        List<SeedInfo> lists = new ArrayList();
        try {
            Workbook book = Workbook.getWorkbook(new File(TarConfigHelper.getEnv().getPathConf() + File.separator
                    + "telnet_seed.xls"));
            Sheet sheet = book.getSheet(0);

            // Starting at 1 skips the header row.
            for (int i = 1; i < sheet.getRows(); i++) {
                // Fetched outside the inner try, so the error message can still name the row's IP.
                Cell cellIp = sheet.getCell(0, i);
                try {
                    SeedInfo seedInfo = new SeedInfo();
                    // Column layout: 1 vendor, 2 SSH flag, 3 user, 4 password, 5 privileged
                    // password, 6 port, 7 prompt, 8 privileged prompt, 9 to 11 telnet prompts. All
                    // cells are read before branching.
                    Cell cellVendor = sheet.getCell(1, i);
                    Cell cellSSHFlag = sheet.getCell(2, i);
                    Cell cellUser = sheet.getCell(3, i);
                    Cell cellPassword = sheet.getCell(4, i);
                    Cell cellPrivPwd = sheet.getCell(5, i);
                    Cell cellPort = sheet.getCell(6, i);
                    Cell cellEnd = sheet.getCell(7, i);
                    Cell cellPrivEnd = sheet.getCell(8, i);

                    Cell cellTelnetUserPromt = sheet.getCell(9, i);
                    Cell cellTelnetPwdPromt = sheet.getCell(10, i);
                    Cell cellTelenetPrivPwdPromt = sheet.getCell(11, i);

                    seedInfo.setIp(cellIp.getContents());
                    seedInfo.setVedor(cellVendor.getContents());
                    // Only an exact "1" after trimming selects SSH. A blank or any other value
                    // makes the row a telnet row.
                    if ("1".equals(cellSSHFlag.getContents().trim())) {
                        seedInfo.setSsh(true);
                        LoginSSH loginSSH = new LoginSSH();
                        Ssh ssh = new Ssh();
                        // The SSH pattern is added to the list directly. The telnet branch adds
                        // its pattern through setLongPatterns, which also appends.
                        loginSSH.getLongPatterns().add(ssh);
                        seedInfo.setIp(seedInfo.getIp());
                        ssh.setIp(seedInfo.getIp());
                        ssh.setUserName(cellUser.getContents());
                        ssh.setLoginPassword(cellPassword.getContents());
                        ssh.setPrivPassword(cellPrivPwd.getContents());
                        ssh.setPort(Integer.parseInt(cellPort.getContents()));
                        ssh.setEnd(cellEnd.getContents());
                        ssh.setPrivEnd(cellPrivEnd.getContents());
                        ssh.setTypecoll(LoginVo.SSH);
                        seedInfo.setLoginSSH(loginSSH);
                    } else {
                        seedInfo.setTelnet(true);
                        LoginTelnet loginTelnet = new LoginTelnet();
                        Telnet telnet = new Telnet();
                        loginTelnet.setLongPatterns(telnet);
                        telnet.setIp(seedInfo.getIp());
                        telnet.setUserName(cellUser.getContents());
                        telnet.setLoginPassword(cellPassword.getContents());
                        telnet.setPrivPassword(cellPrivPwd.getContents());
                        telnet.setPort(Integer.parseInt(cellPort.getContents()));
                        telnet.setEnd(cellEnd.getContents());
                        telnet.setPrivEnd(cellPrivEnd.getContents());
                        telnet.setUserFromt(cellTelnetUserPromt.getContents());
                        telnet.setPasswordFromt(cellTelnetPwdPromt.getContents());
                        telnet.setPrivpasswordFromt(cellTelenetPrivPwdPromt.getContents());
                        telnet.setTypecoll(LoginVo.TELNET);
                        seedInfo.setLoginTelnet(loginTelnet);
                    }
                    lists.add(seedInfo);
                } catch (Exception e) {
                    String ip = "";
                    if (cellIp != null) {
                        ip = cellIp.getContents();
                    }
                    LOGGER.error("读取telnet种子设备【" + ip + "】数据异常", e);
                }
            }
            book.close();
        } catch (Exception e) {
            LOGGER.error("读取telnet种子设备配置文件异常", e);
        }
        return lists;
    }
}
