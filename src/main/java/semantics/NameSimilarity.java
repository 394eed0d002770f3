/*
 * Scores how alike two names made of space-separated words are. findingAbbreviations first
 * rewrites each name so that a run of words whose initials spell a word of the other name becomes
 * that word. wordsMatching then pairs words whose WordSimilarity score is above 0.7. The score is
 * the product of the pair scores times the share of paired words, so wordsMatching must run before
 * getCoefficient or getSimilarityScore, which read its word lists.
 */
package semantics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.javatuples.Triplet;

public class NameSimilarity {
    
    private String srcName;
    private String tgtName;
    private ArrayList<String> srcWords;
    private ArrayList<String> tgtWords;
    /**
     * Each accepted pair as source word, target word and score.
     */
    private ArrayList<Triplet<String, String, Double>> mppdWords;
    private final WordSimilarity wsim;
    
    public static void main(String[] args)
    {
        NameSimilarity nsim = new NameSimilarity("engine anti-lock breaking system", "instrument abs");
        nsim.findingAbbreviations();
        System.out.println(nsim.getSrcName() + ":" + nsim.getTgtName());
        nsim.wordsMatching();
        System.out.println(nsim.getSrcWords().size() + ":" + nsim.getTgtWords().size() + ":" + nsim.getMppdWords().size());
        System.out.println(nsim.getCoefficient());
        System.out.println(nsim.getSimilarityScore());
    }

    public String getSrcName() {
        return srcName.trim();
    }

    public String getTgtName() {
        return tgtName.trim();
    }

    public ArrayList<Triplet<String, String, Double>> getMppdWords() {
        return mppdWords;
    }

    public ArrayList<String> getSrcWords() {
        return srcWords;
    }

    public ArrayList<String> getTgtWords() {
        return tgtWords;
    }
    
    /**
     * Product of each accepted pair score; stays 1 while nothing has matched.
     */
    private double sim = 1;
    
    public NameSimilarity(String srcName, String tgtName)
    {
        this.srcName = srcName;
        this.tgtName = tgtName;
        this.mppdWords = new ArrayList<Triplet<String, String, Double>>();
        this.wsim = new WordSimilarity();
    }
    
    /**
     * Pairs over unpaired source words plus unpaired target words plus pairs. Example: one pair
     * and one word left on each side give 1/(1+1+1) = 0.333; with a pair score of 0.9 the
     * similarity score is 0.9 × 0.333 = 0.3.
     */
    public double getCoefficient()
    {
        return mppdWords.size()/((double)srcWords.size()+(double)tgtWords.size()+(double)mppdWords.size());
    }
    
    public double getSimilarityScore()
    {
        return sim * getCoefficient();
    }
    
    public void wordsMatching()
    {
        // Words still unpaired; matches are removed from these lists, while the loops walk fresh
        // splits of the names, so removal does not disturb iteration.
        srcWords = new ArrayList<String>(Arrays.asList(srcName.split(" ")));
        tgtWords = new ArrayList<String>(Arrays.asList(tgtName.split(" ")));
        
        for (String s1 : srcName.split(" "))
            for (String s2 : tgtName.split(" ")) {
                double score = wsim.getMatchScore(s1, s2, 0);
                // A source word can pair with several target words; each pair adds a triple and
                // multiplies sim, but remove drops only the first equal word, and only if it is
                // still there. Repeated calls keep adding to mppdWords and sim.
                if (score > 0.7) {
                    System.out.println(s1 + "-" + s2 + "-" + score);
                    mppdWords.add(new Triplet<String, String, Double>(s1,s2,score));
                    sim *= score;
                    srcWords.remove(s1);
                    tgtWords.remove(s2);
                }
            }
    }
    
    /**
     * The target's words run against the source only after the source words have rewritten the
     * target. Example: "abs" builds "( a|^a)[^ ]* b[^ ]* s[^ ]*( |$)", which turns "anti-lock
     * breaking system" in the source into "abs". A one-letter word matches any word starting with
     * that letter. Characters of a word are matched literally.
     */
    public void findingAbbreviations()
    {
        // Replaces a run of words whose initials spell a word of the other name by that word
        for (String s : srcName.split(" ")) {
            // The space taken by the first group and the one taken by ( |$) are both restored by
            // the spaced replacement, keeping neighbouring words apart.
            String regex = "";
            for (char a : s.toCharArray())
                regex += (regex.equals("")) ?  ("( " + Pattern.quote("" + a) + "|^" + Pattern.quote("" + a) + ")[^ ]*") : (" " + Pattern.quote("" + a) + "[^ ]*");
            regex += "( |$)";
            tgtName = tgtName.replaceAll(regex, Matcher.quoteReplacement(" " + s + " "));
        }
        for (String s : tgtName.trim().split(" ")) {
            String regex = "";
            for (char a : s.toCharArray())
                regex += (regex.equals("")) ?  ("( " + Pattern.quote("" + a) + "|^" + Pattern.quote("" + a) + ")[^ ]*") : (" " + Pattern.quote("" + a) + "[^ ]*");
            regex += "( |$)";
            srcName = srcName.replaceAll(regex, Matcher.quoteReplacement(" " + s + " "));
        }
        // Drops the spaces that replacements add at either end.
        this.srcName = srcName.trim();
        this.tgtName = tgtName.trim();
    }
}
