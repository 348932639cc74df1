# Stand-in for the management login of switch SW2 (10.77.1.3, Huawei S2326P-SI), read by devshell.pl;
# served by SSH on 10.77.1.3:22 (shells.sh: sshd checks user/password, ForceCommand runs devshell.pl).
# conf/telnet_seed.xls holds the same credentials.
name = SW2
style = huawei
# the switch's SNMP tables: the MAC table is answered from their FDB rows (path relative to this file)
data = ../devices/sw2.data
user = labsw2
password = labssh2pw
enable = super
enable_password = labsuper2
# no pager: the VTY has "screen-length 0" (the program's SSH reader only sees a pager line that ends a line)
page = 0
# one learned row that is NOT in the SNMP FDB of sw2.data: MAC VLAN bridge-port (3 = Ethernet0/0/3)
extra = 00:77:e2:00:00:02 1 3
