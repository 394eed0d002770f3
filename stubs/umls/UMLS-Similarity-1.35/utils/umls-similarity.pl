#!/usr/bin/perl
# Stand-in for UMLS::Similarity's umls-similarity.pl (its UMLS database can't be had here):
# the Wu-Palmer similarity of two terms over the concept table given with --config, printed as
# "score<>term1(CUI)<>term2(CUI)"; nothing for an unknown term. User and password are ignored.
use strict;
use warnings;
use Getopt::Long;

my %opt = (measure => 'wup');
GetOptions(\%opt, 'username=s', 'password=s', 'measure=s', 'config=s', 'realtime') or die "bad options\n";
die "only --measure wup\n" unless $opt{measure} eq 'wup';

my (%cui, %parent);
open my $fh, '<', $opt{config} or die "$opt{config}: $!\n";
while (<$fh>) {
    chomp;
    next if /^#/ || !/\S/;
    my ($c, $name, $p) = split /\|/;
    $cui{lc $name} = $c;
    $parent{$c} = $p if $p;
}

# the concept and all above it, up to its root
sub path {
    my @p = ($_[0]);
    push @p, $parent{$p[-1]} while $parent{$p[-1]};
    return @p;
}

my ($t1, $t2) = @ARGV;
my ($c1, $c2) = ($cui{lc $t1}, $cui{lc $t2});
exit 0 unless $c1 && $c2;
my @p1 = path($c1);
my @p2 = path($c2);
my %above1 = map { $_ => 1 } @p1;
# the least common subsumer is the first concept above the second that is above the first too
my ($lcs) = grep { $above1{$_} } @p2;
my $score = 0;
if ($lcs) {
    my @pl = path($lcs);
    $score = 2 * @pl / (@p1 + @p2);
}
print "$score<>$t1($c1)<>$t2($c2)\n";
