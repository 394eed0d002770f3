/*
 * Listens on port 8080 without end, handing each accepted socket to a new connectHandler; an
 * IOException is ignored, and if opening the port failed, it is retried on the next pass.
 */
package semantics;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public class SemanticServer {
    
    public static void main(String[] args)
    {
        System.out.println("Please wait!...");
        ServerSocket ss = null;
        Socket so;
        while(true)
        {
            try {
                if (ss == null)
                    ss = new ServerSocket(8080);
                so = ss.accept();
                new connectHandler(so);
            } catch(IOException ex){}
        }
    }
}
