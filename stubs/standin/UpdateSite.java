// Stand-in for the update site that UpdateChecker asks for the newest version, out of reach here.
// The stand-in server routes https addresses to it in-process: it answers the version given by the
// system property update.latest, and fails as an unreachable site does when that property is unset.
package standin;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;

public class UpdateSite extends URLStreamHandler {

  private static boolean installed;

  /** Routes https to this site for the rest of the JVM's life; a JVM takes one such routing. */
  public static synchronized void install() {
    if (!installed) {
      URL.setURLStreamHandlerFactory(protocol -> protocol.equals("https") ? new UpdateSite() : null);
      installed = true;
    }
  }

  @Override
  protected URLConnection openConnection(URL url) throws IOException {
    // Every https address gets the same answer, whatever its host or path.
    String latest = System.getProperty("update.latest");
    if (latest == null) {
      throw new UnknownHostException(url.getHost());
    }
    return new URLConnection(url) {
      @Override
      public void connect() {
      }

      @Override
      public InputStream getInputStream() {
        return new ByteArrayInputStream((latest + "\n").getBytes(StandardCharsets.UTF_8));
      }
    };
  }
}
