#!/usr/bin/perl
# Stand-in for UMLS::Interface's getParents.pl (its UMLS database can't be had here): prints
# "term (CUI): parent (parent CUI)" from the concept table given with --config; nothing for an
# unknown term or a root. User and password are ignored.
use strict;
use warnings;
use Getopt::Long;

my %opt;
GetOptions(\%opt, 'username=s', 'password=s', 'config=s') or die "bad options\n";

my (%cui, %name, %parent);
open my $fh, '<', $opt{config} or die "$opt{config}: $!\n";
while (<$fh>) {
    chomp;
    next if /^#/ || !/\S/;
    my ($c, $n, $p) = split /\|/;
    $cui{lc $n} = $c;
    $name{$c} = $n;
    $parent{$c} = $p if $p;
}

my $term = $ARGV[0];
my $c = $cui{lc $term} or exit 0;
print "$term ($c): $name{$parent{$c}} ($parent{$c})\n" if $parent{$c};
