// Stand-in for the app's video API at api.example, which can't be had. Start: java stubs/VideoApi.java
// It serves HTTPS on 127.0.0.1 port 443 (key: stubs/api.p12): the posted category's videos in stubs/videos.txt, as JSON.
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import javax.net.ssl.SSLContext;

public class VideoApi
{
    public static void main(String[] args) throws Exception
    {
        System.setProperty("javax.net.ssl.keyStore", "stubs/api.p12");
        System.setProperty("javax.net.ssl.keyStorePassword", "changeit");
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/video-status/All/video_api.php", exchange ->
        {
            String category = "";
            for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&"))
            {
                String[] pair = field.split("=", 2);
                if (pair.length == 2 && pair[0].equals("category"))
                {
                    category = URLDecoder.decode(pair[1], "UTF-8");
                }
            }
            StringBuilder data = new StringBuilder();
            for (String line : Files.readAllLines(Paths.get("stubs/videos.txt")))
            {
                String[] video = line.split("\\|");
                if (video[0].equals(category))
                {
                    data.append(data.length() == 0 ? "" : ",").append("{\"name\":\"").append(video[1]).append("\",\"url\":\"").append(video[2]).append("\"}");
                }
            }
            byte[] body = ("{\"data\":[" + data + "]}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
    }
}
