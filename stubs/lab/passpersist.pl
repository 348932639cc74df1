#!/usr/bin/perl
# Stand-in for a network device's SNMP tables: an snmpd "pass_persist" helper that serves the rows of a
# plain data file (lines "OID TYPE VALUE", '#' comments) under one registered subtree, answering PING,
# get and getnext in numeric OID order. The file is re-read when it changes. Nothing is writable.
# Only perl-base is needed. Usage (snmpd.conf): pass_persist OID /usr/bin/perl passpersist.pl DATAFILE OID
use strict;
use warnings;

# data-file type -> pass_persist type; hex-string/octet values are bytes in hex ("00:1a:2b" or "00 1a 2b")
my %TYPES = (integer => 'integer', gauge => 'gauge', unsigned => 'gauge', counter => 'counter',
             counter64 => 'counter64', timeticks => 'timeticks', ipaddress => 'ipaddress',
             objectid => 'objectid', string => 'string', octet => 'octet', 'hex-string' => 'octet');

my ($path, $root) = @ARGV;
die "usage: $0 DATAFILE ROOT-OID\n" unless defined $root;
$root = canon($root);
my ($stamp, %rows, @keys) = ('');

# numeric OID without the leading dot, or undef if it is not one
sub canon { my ($o) = @_; $o =~ s/^\s+|\s+$//g; $o =~ s/^\.//; return $o =~ /^\d+(\.\d+)*$/ ? $o : undef; }

sub cmp_oid {
    my @a = split /\./, $_[0];
    my @b = split /\./, $_[1];
    for my $i (0 .. ($#a < $#b ? $#a : $#b)) { my $c = $a[$i] <=> $b[$i]; return $c if $c; }
    return @a <=> @b;
}

sub refresh {
    my @st = stat $path;
    my $now = @st ? join(',', @st[1, 7, 9, 10]) : '-';
    # same inode/size/mtime/ctime: unchanged, unless modified in the last 2 s (one-second timestamps)
    return if $now eq $stamp && (!@st || time - $st[9] > 2);
    ($stamp, %rows) = ($now);
    if (@st && open(my $fh, '<', $path)) {
        while (my $line = <$fh>) {
            $line =~ s/^\s+|\s+$//g;
            next if $line eq '' || $line =~ /^#/;
            my ($oid, $type, $val) = split /\s+/, $line, 3;
            next unless defined $type;
            $oid = canon($oid);
            my $t = $TYPES{lc $type};
            next unless defined $oid && defined $t && index("$oid.", "$root.") == 0;
            $val = '' unless defined $val;
            if ($t eq 'octet') { $val = join ' ', grep { $_ ne '' } split /[\s:\-]+/, $val; }
            elsif ($t eq 'string' && $val =~ /^"(.*)"$/) { $val = $1; }
            $rows{$oid} = [$t, $val];
        }
        close $fh;
    }
    @keys = sort { cmp_oid($a, $b) } keys %rows;
}

sub getnext {
    my ($req) = @_;
    my ($lo, $hi) = (0, scalar @keys);
    while ($lo < $hi) {
        my $mid = int(($lo + $hi) / 2);
        if (cmp_oid($keys[$mid], $req) <= 0) { $lo = $mid + 1; } else { $hi = $mid; }
    }
    return $lo < @keys ? $keys[$lo] : undef;
}

$| = 1;
while (defined(my $cmd = <STDIN>)) {
    $cmd =~ s/^\s+|\s+$//g;
    $cmd = lc $cmd;
    if ($cmd eq 'ping') {
        print "PONG\n";
    } elsif ($cmd eq 'get' || $cmd eq 'getnext') {
        my $oid = <STDIN>;
        last unless defined $oid;
        $oid = canon($oid);
        refresh();
        my $key;
        if (defined $oid) { $key = $cmd eq 'get' ? (exists $rows{$oid} ? $oid : undef) : getnext($oid); }
        if (defined $key) { print ".$key\n$rows{$key}[0]\n$rows{$key}[1]\n"; } else { print "NONE\n"; }
    } elsif ($cmd eq 'set') {
        <STDIN>;
        <STDIN>;
        print "not-writable\n";
    } elsif ($cmd ne '') {
        print "NONE\n";
    }
}
