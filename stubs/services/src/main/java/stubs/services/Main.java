// Stand-in: the HTTP server on this machine that replaces the outside web services the programs call.
package stubs.services;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

/**
 * Stand-in HTTP server for the outside web services the programs of this code call; each service
 * is one class, registered here under its own path prefix. The port comes from the system property
 * stubs.port (default 8090); the server listens on the loopback address only.
 */
public final class Main {

    private Main() {
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("stubs.port", 8090);
        start(port);
        System.out.println("Stand-in services listening on http://localhost:" + port);
    }

    /**
     * Starts the server with every service registered; port 0 takes a free port.
     */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/im/", new ImService());
        server.createContext("/oss/", new OssService());
        server.createContext("/sms/", new SmsService());
        server.createContext("/ocr/", new OcrService());
        server.createContext("/push/", new PushService());
        server.createContext("/wechat/", new WechatService());
        MnsService mns = new MnsService();
        server.createContext("/core/", new CoreService(mns));
        server.createContext("/mns/", mns);
        server.createContext("/unionpay/", new UnionPayService());
        server.createContext("/h5/", new PageService());
        server.createContext("/cert/", new CertService());
        server.createContext("/", new AppService());
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        return server;
    }
}
