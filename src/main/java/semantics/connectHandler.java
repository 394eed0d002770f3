/*
 * Serves one TCP connection on its own thread. It reads one line of comma-separated terms and
 * segments each term with WordnetSearch. It replies with one line in which each term's pieces are
 * joined by "_" and the terms by ",".
 */
package semantics;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

class connectHandler implements Runnable {

    private Socket sock;

    /**
     * The thread starts here, so constructing the handler is all a caller does.
     */
    public connectHandler(Socket s) {
        sock = s;
        Thread t = new Thread(this);
        t.start();
    }

    @Override
    public void run() {
        // A dictionary is opened for every connection, at the fixed default path, and closed with
        // the connection.
        WordnetSearch wn = new WordnetSearch();
        try {
            DataInputStream ois = new DataInputStream(sock.getInputStream());
            // If the client closes without sending a line, mess is null and the split throws,
            // which is logged.
            String mess = ois.readLine();
            System.out.println("Receive: " + mess);
            String ret = "";
            String[] mess_arr = mess.split(",");
            for (int i = 0; i < mess_arr.length; i++) {

                ArrayList res = wn.extractWord(mess_arr[i]);
                String line = "";
                for (int j = 0; j < res.size(); j++) {
                    // For example, pieces [a, b] become "a_b".
                    line += line.equals("") ? res.get(j) : "_" + res.get(j);
                }
                // A term with no pieces still contributes an empty field, keeping the reply's
                // commas aligned with the request's.
                ret += ret.equals("") ? line : "," + line;
            }
            DataOutputStream oos = new DataOutputStream(sock.getOutputStream());
            oos.writeBytes(ret + "\r\n");
            ois.close();
            oos.close();
            sock.close();
        } catch (Exception ex) {
            Logger.getLogger(connectHandler.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            wn.close();
            try {
                // Closing again covers the exception path. A second close on an already closed
                // socket has no effect.
                sock.close();
            } catch (IOException ex) {
            }
        }
    }

}
