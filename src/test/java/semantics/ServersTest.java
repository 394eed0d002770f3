/*
 * Starts each server's main on a background thread and talks to it over loopback, sending one line
 * per connection. SemanticServer on port 8080 splits compound words. DrugOntAgent on port 8088
 * answers an NDF-RT class URI with JSON about that class. serve keeps retrying the connection
 * until the server listens.
 */
package semantics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;

import org.junit.Test;

import semantics.umls.DrugOntAgent;

public class ServersTest {

    private static final String NDF = "http://evs.nci.nih.gov/ftp1/NDF-RT/NDF-RT.owl#";

    /** Starts a server's main on a daemon thread, then sends one line over loopback and reads the reply. */
    private static String serve(Runnable main, int port, String line) throws Exception {
        Thread t = new Thread(main);
        // A daemon thread, so a server whose main never returns does not keep the JVM running
        // after the tests.
        t.setDaemon(true);
        t.start();
        // Retries only on ConnectException, every 200 ms for up to 101 attempts (about 20
        // seconds), while main may still be loading before it binds the port.
        for (int i = 0; ; i++) {
            try (Socket s = new Socket("127.0.0.1", port)) {
                // CRLF ends the request, and the reply is read as one line, so each server must
                // answer on a single line.
                s.getOutputStream().write((line + "\r\n").getBytes("UTF-8"));
                return new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
            } catch (java.net.ConnectException ex) {
                if (i == 100)
                    throw ex;
                Thread.sleep(200);
            }
        }
    }

    @Test
    public void wordSplittingServer() throws Exception {
        // Each comma-separated compound comes back split, with underscores joining its pieces.
        assertEquals("dog_cat,fire_truck", serve(() -> SemanticServer.main(new String[0]), 8080, "dogcat,firetruck"));
    }

    @Test
    public void drugOntologyAgent() throws Exception {
        String json = serve(() -> DrugOntAgent.main(new String[]{"file:data/NDF-RT.owl"}), 8088, NDF + "Aspirin");
        assertTrue(json, json.startsWith("{") && json.endsWith("}"));
        assertTrue(json, json.contains("\"label\":\"Aspirin\""));
        // Either order of the two synonyms is accepted.
        assertTrue(json, json.contains("\"Synonym\":[\"ASA\",\"Acetylsalicylic Acid\"]") || json.contains("\"Synonym\":[\"Acetylsalicylic Acid\",\"ASA\"]"));
        assertTrue(json, json.contains("\"subClassOf\":{\"uri\":\"" + NDF + "Salicylates\",\"name\":\"Salicylates\"}"));
        assertTrue(json, json.contains("\"has_Ingredient\":{\"uri\":\"" + NDF + "Acetylsalicylic_Acid\",\"name\":\"Acetylsalicylic Acid\"}"));
        assertTrue(json, json.contains("\"may_treat\":[{"));
        assertTrue(json, json.contains("\"name\":\"Pain\"}"));
        // a language-tagged synonym with quotes, and a superclass without a label
        json = serve(() -> {}, 8088, NDF + "Headache");
        assertTrue(json, json.contains("\"Synonym\":\"\\\"Sick\\\" headache\""));
        // A superclass without a label appears with a JSON null name.
        assertTrue(json, json.contains("{\"uri\":\"" + NDF + "Nervous_System_Kind\",\"name\":null}"));
    }
}
