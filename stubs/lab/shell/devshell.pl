#!/usr/bin/perl
# Stand-in for the command line of a lab switch (stubs/lab): plays the management CLI that the
# program's telnet/SSH MAC-table collection logs into (D-Link DES-3526 style for SW1, Huawei VRP
# style for SW2): user and password prompts (telnet only; sshd does the SSH login), the user-mode
# prompt, the privilege command and its password, the MAC-table command of the vendor's
# conf/telnetConfig script, a pager, a refusal for a wrong password, and logout.
# The MAC table is read from the same data file as the switch's SNMP tables (devices/<name>.data:
# dot1qTpFdb or dot1dTpFdb rows, bridge port -> ifIndex -> ifName), plus the profile's "extra" row,
# which is absent from the SNMP FDB so that a test can tell that telnet/SSH rows reached the FDB.
# Only perl-base is needed. Usage: devshell.pl PROFILE                   the CLI on stdin/stdout (sshd ForceCommand)
#                                  devshell.pl PROFILE --listen IP:PORT  a telnet server that is the device itself
use strict;
use warnings;
use IO::Socket::INET;
use POSIX ();

my %STYLES = (
    dlink => {
        banner => "\n\n          DES-3526 Fast-Ethernet Switch Command Line Interface\n\n"
                . "                      Firmware: Build 6.20.B18 (lab stand-in)\n"
                . "           Copyright(C) 2010 D-Link Corporation. All rights reserved.\n",
        user_prompt => 'UserName:', pass_prompt => 'PassWord:',
        login_fail => "\n% Login failed: wrong user name or password\n\n",
        prompt => '%s>', priv_prompt => '%s#',
        priv_ok => "Success.\n", priv_fail => "Fail! % Authentication failed\n",
        mac_cmd => 'show fdb', need_priv => "Fail! Permission denied: enable admin first.\n",
        logout => 'logout',
        unknown => "Available commands:\n  enable admin  logout  show fdb\n",
        pager => 'CTRL+C ESC q Quit SPACE n Next Page ENTER Next Entry a All',
    },
    huawei => {
        banner => "\nInfo: The max number of VTY users is 5, and the number\n"
                . "      of current VTY users on line is 1.\n",
        user_prompt => 'Username:', pass_prompt => 'Password:',
        login_fail => "\nError: Authentication failed, local user verification failed\n\n",
        prompt => '<%s>', priv_prompt => '<%s>',
        priv_ok => "Now user privilege is 3 level, and just commands whose level is equal to or less than "
                 . "this level can be used.\nPrivilege note: 0-VISIT, 1-MONITOR, 2-SYSTEM, 3-MANAGE\n",
        priv_fail => "Error: Failed to verify the password.\n",
        mac_cmd => 'display mac-address',
        need_priv => "                  ^\nError: Unrecognized command found at '^' position.\n",
        logout => 'quit',
        unknown => "                  ^\nError: Unrecognized command found at '^' position.\n",
        pager => '  ---- More ----',
    },
);

my $FDB_Q = '1.3.6.1.2.1.17.7.1.2.2.1.';     # dot1qTpFdbTable: .2 port, .3 status; index fdbId.mac
my $FDB_D = '1.3.6.1.2.1.17.4.3.1.';         # dot1dTpFdbTable: .2 port, .3 status; index mac
my $PVID = '1.3.6.1.2.1.17.7.1.4.5.1.1.';    # dot1qPvid, index bridge port
my $BASE_IF = '1.3.6.1.2.1.17.1.4.1.2.';     # dot1dBasePortIfIndex, index bridge port
my $IF_NAME = '1.3.6.1.2.1.31.1.1.1.1.';     # ifName, index ifIndex
my $VLAN_NAME = '1.3.6.1.2.1.17.7.1.4.3.1.1.';
my $AGING = '1.3.6.1.2.1.17.4.2.0';

sub load_profile {
    my ($path) = @_;
    open my $f, '<', $path or die "devshell: $path: $!\n";
    my %p;
    while (my $line = <$f>) {
        next if $line =~ /^\s*(#|$)/;
        my ($k, $v) = $line =~ /^\s*(\S+)\s*=\s*(.*?)\s*$/ or next;
        $p{$k} = $v;
    }
    (my $dir = $path) =~ s{[^/]*$}{};
    $p{data} = ($dir eq '' ? './' : $dir) . $p{data};
    return \%p;
}

sub load_rows {
    my ($path) = @_;
    open my $f, '<', $path or die "devshell: $path: $!\n";
    my %r;
    while (my $line = <$f>) {
        next if $line =~ /^\s*#/;
        my ($oid, $type, $val) = split ' ', $line, 3;
        next unless defined $val;
        $val =~ s/\s+$//;
        $val =~ s/^"(.*)"$/$1/;
        $oid =~ s/^\.//;
        $r{$oid} = $val;
    }
    return \%r;
}

# (rows, [vlan, "aa:bb:..", bridge port, status]...) from the FDB rows and the profile's extra row
sub mac_table {
    my ($p) = @_;
    my $r = load_rows($p->{data});
    my @e;
    for my $oid (keys %$r) {
        push @e, [$1, $2, $r->{$oid}, $r->{"${FDB_Q}3.$1.$2"}] if $oid =~ /^\Q$FDB_Q\E2\.(\d+)\.(\d+(?:\.\d+){5})$/;
    }
    if (!@e) {
        for my $oid (keys %$r) {
            push @e, [$r->{$PVID . $r->{$oid}} // 1, $1, $r->{$oid}, $r->{"${FDB_D}3.$1"}]
                if $oid =~ /^\Q$FDB_D\E2\.(\d+(?:\.\d+){5})$/;
        }
    }
    @e = map { [$_->[0], join(':', map { sprintf '%02x', $_ } split /\./, $_->[1]), $_->[2], $_->[3] // 3] }
         grep { ($_->[3] // 3) != 2 } @e;
    if ($p->{extra}) {
        my ($mac, $vlan, $port) = split ' ', $p->{extra};
        push @e, [$vlan, lc $mac, $port, 3];
    }
    return ($r, sort { $a->[0] <=> $b->[0] or $a->[1] cmp $b->[1] } @e);
}

sub show_fdb {
    my ($r, @e) = mac_table(@_);
    my @out = ('Command: show fdb', '', 'Unicast MAC Address Ageing Time  = ' . ($r->{$AGING} // 300), '',
               'VID  VLAN Name                        MAC Address       Port Type',
               '---- -------------------------------- ----------------- ---- ---------------');
    for (@e) {
        my ($vlan, $mac, $port, $st) = @$_;
        my ($label, $kind) = ($st == 4 || $port == 0) ? ('CPU', 'Self') : ($port, $st == 5 ? 'Static' : 'Dynamic');
        (my $m = uc $mac) =~ tr/:/-/;
        push @out, sprintf('%-4d %-32s %-17s %-4s %s', $vlan, $r->{"$VLAN_NAME$vlan"} // 'default', $m, $label, $kind);
    }
    return (@out, '', 'Total Entries  : ' . scalar(@e), '');
}

sub display_mac {
    my ($r, @e) = mac_table(@_);
    my $line = '-' x 79;
    my @shown = grep { $_->[3] != 4 && $_->[2] != 0 } @e;
    my @out = ($line, 'MAC Address    VLAN/VSI/SI                       Learned-From        Type', $line);
    for (@shown) {
        my ($vlan, $mac, $port, $st) = @$_;
        my $name = $r->{$IF_NAME . ($r->{"$BASE_IF$port"} // $port)} // $port;
        (my $hex = $mac) =~ s/://g;
        push @out, sprintf('%-14s %-33s %-19s %s', join('-', unpack('(A4)3', $hex)), "$vlan/-/-", $name,
                           $st == 5 ? 'static' : 'dynamic');
    }
    return (@out, $line, 'Total items displayed = ' . scalar(@shown), '');
}

# CLI abbreviation: every typed word is a prefix of the command's word ("dis mac" = "display mac-address")
sub matches {
    my ($typed, $cmd) = @_;
    my @w = split ' ', lc $typed;
    my @f = split ' ', $cmd;
    return 0 unless @w == @f;
    for my $i (0 .. $#w) {
        return 0 unless index($f[$i], $w[$i]) == 0;
    }
    return 1;
}

# Writes the command output, stopping at the vendor's pager every PAGE lines (0 = no pager); false on EOF
sub page_out {
    my ($term, $style, $page, @lines) = @_;
    for my $i (0 .. $#lines) {
        if ($page && $i && $i % $page == 0) {
            $term->write($style->{pager});
            my $key = $term->getkey;
            $term->write("\r" . (' ' x length $style->{pager}) . "\r");
            return 0 unless defined $key;
            return 1 if $key =~ /^[qQ\x03\x1b]$/;
            $page = 0 if $key =~ /^[aA]$/;
        }
        $term->write("$lines[$i]\n");
    }
    return 1;
}

sub session {
    my ($term, $p, $login) = @_;
    my $style = $STYLES{$p->{style}};
    $term->write($style->{banner});
    if ($login) {
        my $ok = 0;
        for (1 .. 3) {
            $term->write("\n$style->{user_prompt}");
            my $user = $term->getline(1);
            return unless defined $user;
            $term->write($style->{pass_prompt});
            my $password = $term->getline(0);
            return unless defined $password;
            last if $ok = ($user eq $p->{user} && $password eq $p->{password});
            $term->write($style->{login_fail});
        }
        return unless $ok;
    }
    my $priv = 0;
    while (1) {
        $term->write("\n" . sprintf($priv ? $style->{priv_prompt} : $style->{prompt}, $p->{name}));
        my $line = $term->getline(1);
        return unless defined $line;
        my $cmd = join ' ', split ' ', $line;
        next if $cmd eq '';
        if (matches($cmd, $p->{enable})) {
            $term->write($style->{pass_prompt});
            my $password = $term->getline(0);
            return unless defined $password;
            my $good = $password eq $p->{enable_password};
            $priv ||= $good;
            $term->write($good ? $style->{priv_ok} : $style->{priv_fail});
        } elsif (matches($cmd, $style->{mac_cmd})) {
            if (!$priv) {
                $term->write($style->{need_priv});
            } else {
                my @out = $p->{style} eq 'dlink' ? show_fdb($p) : display_mac($p);
                return unless page_out($term, $style, $p->{page} // 0, @out);
            }
        } elsif (lc $cmd eq $style->{logout}) {
            $term->write("\n");
            return;
        } else {
            $term->write($style->{unknown});
        }
    }
}

# The device's end of a raw telnet connection: WILL ECHO/SGA, IAC skipped, CR / LF / CR NUL line ends
package TelnetTerm;

sub new {
    my ($class, $sock) = @_;
    my $self = bless { sock => $sock, buf => '', after_cr => 0, unsent => '' }, $class;
    syswrite $sock, "\xff\xfb\x01\xff\xfb\x03";
    return $self;
}

sub write {
    my ($self, $text) = @_;
    $text = $self->{unsent} . $text;
    $self->{unsent} = '';
    $text =~ s/\n/\r\n/g;
    syswrite $self->{sock}, $text;
}

sub raw {
    my ($self) = @_;
    if ($self->{buf} eq '') {
        $self->write('') if $self->{unsent} ne '';   # the echo goes out in one piece before waiting
        alarm 300;
        my $n = sysread $self->{sock}, my $data, 1024;
        alarm 0;
        return undef unless $n;
        $self->{buf} = $data;
    }
    return ord substr($self->{buf}, 0, 1, '');
}

sub byte {
    my ($self) = @_;
    while (1) {
        my $b = $self->raw;
        return undef unless defined $b;
        if ($b != 255) {
            if ($self->{after_cr} && ($b == 0 || $b == 10)) {
                $self->{after_cr} = 0;
                next;
            }
            $self->{after_cr} = $b == 13;
            return $b;
        }
        my $cmd = $self->raw;
        return $cmd if !defined $cmd || $cmd == 255;
        if ($cmd >= 251 && $cmd <= 254) {
            $self->raw;
        } elsif ($cmd == 250) {
            while (1) {
                my $x = $self->raw;
                last if !defined $x || $x == 240;
            }
        }
    }
}

sub getline {
    my ($self, $echo) = @_;
    my $line = '';
    while (1) {
        my $b = $self->byte;
        return undef unless defined $b;
        if ($b == 10 || $b == 13) {
            $self->write("\n");
            return $line;
        }
        if ($b == 8 || $b == 127) {
            $self->{unsent} .= "\b \b" if $echo && length $line;
            chop $line;
        } elsif ($b >= 32) {
            $line .= chr $b;
            $self->{unsent} .= chr $b if $echo;
        }
    }
}

sub getkey {
    my ($self) = @_;
    my $b = $self->byte;
    return defined $b ? chr $b : undef;
}

# The CLI on stdin/stdout (under sshd usually a PTY, which echoes and turns \n into \r\n)
package StdioTerm;

sub new { return bless {}, shift }

sub write { syswrite STDOUT, $_[1] }

sub getline {
    my ($self, $echo) = @_;
    my ($t, $lflag);
    if (!$echo && -t STDIN) {
        $t = POSIX::Termios->new;
        $t->getattr(0);
        $lflag = $t->getlflag;
        $t->setlflag($lflag & ~POSIX::ECHO());
        $t->setattr(0, POSIX::TCSANOW());
    }
    my $line = <STDIN>;
    if ($t) {
        $t->setlflag($lflag);
        $t->setattr(0, POSIX::TCSANOW());
        $self->write("\n");
    }
    return undef unless defined $line;
    $line =~ s/[\r\n]+$//;
    return $line;
}

sub getkey {
    my ($self) = @_;
    my $line = $self->getline(1);
    return defined $line ? substr("$line ", 0, 1) : undef;
}

package main;

my $p = load_profile($ARGV[0] // die "usage: $0 PROFILE [--listen IP:PORT]\n");
if (@ARGV == 3 && $ARGV[1] eq '--listen') {
    my ($host, $port) = $ARGV[2] =~ /^(.*):(\d+)$/ or die "devshell: bad address $ARGV[2]\n";
    my $srv = IO::Socket::INET->new(LocalAddr => $host, LocalPort => $port, Listen => 16, ReuseAddr => 1,
                                    Proto => 'tcp') or die "devshell: cannot listen on $ARGV[2]: $@\n";
    my %kids;
    $SIG{CHLD} = sub { while ((my $k = waitpid(-1, POSIX::WNOHANG())) > 0) { delete $kids{$k} } };
    $SIG{TERM} = sub { kill 'TERM', keys %kids; exit 0 };
    while (1) {
        my $conn = $srv->accept or next;
        my $pid = fork;
        if (defined $pid && $pid == 0) {
            close $srv;
            $SIG{$_} = 'DEFAULT' for qw(TERM CHLD);
            $SIG{ALRM} = sub { exit 0 };    # idle connection
            session(TelnetTerm->new($conn), $p, 1);
            exit 0;
        }
        $kids{$pid} = 1 if $pid;
        close $conn;
    }
}
session(StdioTerm->new, $p, 0);
