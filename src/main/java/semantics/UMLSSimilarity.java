/*
 * Scores the similarity of two terms, or looks up a parent concept of a term, by running UMLS Perl
 * scripts as child processes and parsing their standard output. Script and configuration paths are
 * resolved under the umls.home system property, defaulting to C:. Both scoring methods run the
 * same command with the wup measure. ExecWorker reads the process output on its own thread, so the
 * caller can stop waiting after ten seconds.
 */
package semantics;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.logging.Level;
import java.util.logging.Logger;

public class UMLSSimilarity {

    public static void main(String[] args) {
        UMLSSimilarity uml = new UMLSSimilarity();
        System.out.println("Hscore = " + uml.getMatchScoreMonitor("pharmacy", "pharmacy"));
    }

    public double getMatchScoreMonitor(String t1, String t2) {
        double ret = 0;

        // Underscores become spaces so multiword names are passed as phrases, e.g. real_estate
        // becomes real estate.
        t1 = t1.replace("_", " ");
        t2 = t2.replace("_", " ");

        try {
            Process p = Runtime.getRuntime().exec(new String[]{"perl", System.getProperty("umls.home", "C:") + "/UMLS-Similarity-1.35/utils/umls-similarity.pl",
                    "--username", "root", "--password", "PASSWORD", "--measure", "wup",
                    "--config", System.getProperty("umls.home", "C:") + "/UMLS-Similarity-1.35/utils/configuration", "--realtime",
                    t1, t2});

            ExecWorker wk = new ExecWorker(p, "");
            wk.start();
            // Waits at most 10 seconds for the output reader, then kills the process whether or
            // not it has finished; whatever was read by then is parsed.
            wk.join(10000);
            p.destroy();
            String line = wk.getLine();
            System.out.println(line);
            double hscore = 0;

            // The field before the first "<>" is taken as the score. Empty output leaves 0, and
            // text that is not a number throws NumberFormatException, which the catch block logs
            // before 0 is returned.
            String[] lineArr = line.split("<>");
            if (!lineArr[0].equals("")) {
                hscore = Double.parseDouble(lineArr[0]);
            }
            ret = hscore;
        } catch (Exception ex) {
            Logger.getLogger(UMLSSimilarity.class.getName()).log(Level.SEVERE, null, ex);
        }
        return ret;
    }

    /**
     * Same command, timeout and parsing as getMatchScoreMonitor; returns 0 when no score is read
     * or any step throws.
     */
    public double getMatchScore(String t1, String t2) {
        double ret = 0;

        t1 = t1.replace("_", " ");
        t2 = t2.replace("_", " ");

        try {
            Process p = Runtime.getRuntime().exec(new String[]{"perl", System.getProperty("umls.home", "C:") + "/UMLS-Similarity-1.35/utils/umls-similarity.pl",
                    "--username", "root", "--password", "PASSWORD", "--measure", "wup",
                    "--config", System.getProperty("umls.home", "C:") + "/UMLS-Similarity-1.35/utils/configuration", "--realtime",
                    t1, t2});

            ExecWorker wk = new ExecWorker(p, "");
            wk.start();
            wk.join(10000);
            p.destroy();
            String line = wk.getLine();
            System.out.println(line);
            double hscore = 0;

            String[] lineArr = line.split("<>");
            if (!lineArr[0].equals("")) {
                hscore = Double.parseDouble(lineArr[0]);
            }
            ret = hscore;
        } catch (Exception ex) {
            Logger.getLogger(UMLSSimilarity.class.getName()).log(Level.SEVERE, null, ex);
        }
        return ret;
    }

    /**
     * Runs getParents.pl for the word and returns the concept identifier found in the first
     * parenthesis starting with C after the first colon, or an empty string if any step throws.
     */
    public String getHypernym(String wd) {
        String ret = "";
        try {
            Process p = Runtime.getRuntime().exec(new String[]{"perl", System.getProperty("umls.home", "C:") + "/UMLS-Interface-1.39/utils/getParents.pl",
                    "--username", "root", "--password", "PASSWORD",
                    "--config", System.getProperty("umls.home", "C:") + "/UMLS-Similarity-1.35/utils/configuration",
                    wd});
            // Waits for the script to exit before reading, with no time limit, unlike the scoring
            // methods.
            p.waitFor();
            BufferedReader buff = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line = "", tmp;
            while ((tmp = buff.readLine()) != null) {
                line += tmp;
            }
            buff.close();
            System.out.println(line);
            // Example: output "x: parent (C0001)" gives " parent (C0001)", then "C0001)", then
            // C0001. Without "(C" the second search yields index 0 and keeps the whole text;
            // without ")" substring throws and the empty result is returned.
            String line2 = line.substring(line.indexOf(":") + 1);
            String line3 = line2.substring(line2.indexOf("(C") + 1);
            ret = line3.substring(0, line3.indexOf(")"));
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Thread that appends every line of the process's standard output to line, without separators,
     * until the stream ends or a read fails.
     */
    private static class ExecWorker extends Thread {

        private final Process process;
        private Integer exit;
        private String line;

        public String getLine() {
            return line;
        }

        /**
         * line is the starting text that output is appended to; both callers pass an empty string.
         */
        public ExecWorker(Process process, String line) {
            this.process = process;
            this.line = line;
        }

        @Override
        public void run() {
            try {
                BufferedReader buff = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String tmp;
                while ((tmp = buff.readLine()) != null) {
                    line += tmp;
                }
            } catch (Exception e) {
            }
        }
    }
}
