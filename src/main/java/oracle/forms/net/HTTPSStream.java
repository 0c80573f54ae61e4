/*
 * Supplies the SSL sockets that HTTPStream's POSTs run over; doPost calls openSocket whenever it
 * holds no open socket. When the proxy host or port differs from the server's, a CONNECT for the
 * server's host and port goes over the plain socket first. The proxy's answer must carry " 200"
 * and its headers are skipped. TLS is then layered on that socket, or straight on the socket to
 * the server when no proxy is set.
 */
package oracle.forms.net;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * HTTPStream over SSL: through a proxy, a CONNECT tunnel to the server is opened first.
 */
public class HTTPSStream extends HTTPStream
{
    public HTTPSStream(String pProxyHost, int pProxyPort, HTTPInputStream pStream,
                       String pServerHost, int pServerPort, int pConnectionType)
    {
        // With dropConnection false, the socket is kept for the next POST unless the server closes
        // it.
        super(pProxyHost, pProxyPort, pStream, pServerHost, pServerPort, pConnectionType, false);
    }

    protected Socket openSocket() throws IOException
    {
        Socket s = super.openSocket();
        if (isProxied())
        {
            String connect = "CONNECT " + mserverHost + ":" + mserverPort + " HTTP/1.1\r\nHost: "
                + mserverHost + ":" + mserverPort + "\r\n\r\n";
            s.getOutputStream().write(connect.getBytes("ISO-8859-1"));
            s.getOutputStream().flush();
            InputStream in = s.getInputStream();
            String status = readLine(in);
            // A refused tunnel closes the socket and fails before any TLS handshake is tried.
            if ((status == null) || (status.indexOf(" 200") < 0))
            {
                s.close();
                throw new IOException("Proxy refused the tunnel: " + status);
            }
            String line;
            // Reading up to the empty line takes the proxy's headers off the stream, so the TLS
            // handshake starts on clean bytes.
            while (((line = readLine(in)) != null) && (line.length() > 0))
                ;
        }
        // With autoClose true, closing the SSL socket also closes the plain or tunnelled socket
        // under it.
        SSLSocket ssl = (SSLSocket)((SSLSocketFactory)SSLSocketFactory.getDefault()).createSocket(s, mserverHost, mserverPort, true);
        SSLParameters params = ssl.getSSLParameters();
        // "HTTPS" makes the handshake check the server's certificate against mserverHost.
        params.setEndpointIdentificationAlgorithm("HTTPS");
        ssl.setSSLParameters(params);
        return ssl;
    }
}
