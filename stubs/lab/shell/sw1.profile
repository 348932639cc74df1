# Stand-in for the management login of switch SW1 (10.77.1.2, D-Link DES-3526), read by devshell.pl;
# served by telnet on 10.77.1.2:23 (shells.sh). conf/telnet_seed.xls holds the same credentials.
name = SW1
style = dlink
# the switch's SNMP tables: the MAC table is answered from their FDB rows (path relative to this file)
data = ../devices/sw1.data
user = admin
password = labtelnet1
enable = enable admin
enable_password = labenable1
# lines of output per page before the pager (0 = no pager)
page = 10
# one learned row that is NOT in the SNMP FDB of sw1.data: MAC VLAN bridge-port
extra = 00:77:e1:00:00:01 1 3
