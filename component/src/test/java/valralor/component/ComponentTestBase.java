/*
 * Shared setup for controller tests. A static block starts the stub HTTP services once per JVM,
 * and their address is published as stubs.url for the Spring context. Subclasses get MockMvc,
 * JdbcTemplate and helpers that take single-quoted JSON, send it through MockMvc or a real HTTP
 * client, and return the parsed reply. stub and stubJson call the stub services directly, so tests
 * can seed or inspect what the application sent there.
 */
package valralor.component;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.transaction.annotation.Transactional;

import stubs.services.Main;

/**
 * Runs the application against the MariaDB and Redis (database 1) of this machine, with the
 * stand-in services started in this JVM on a free port. Each test's rows are rolled back.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(properties = "spring.redis.database=1")
@AutoConfigureMockMvc
@Transactional
public abstract class ComponentTestBase {
    /**
     * Started on port 0 so the OS picks a free port; stubUrl reads the actual port back.
     */
    protected static final HttpServer STUBS;
    private static final HttpClient CLIENT = HttpClient.newHttpClient();
    protected static final ObjectMapper JSON = new ObjectMapper();

    static {
        // A startup failure becomes an ExceptionInInitializerError, which fails class loading and
        // with it every subclass's tests.
        try {
            STUBS = Main.start(0);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Registered as a supplier, so stubs.url resolves to the running server's port when the
     * context reads it; static initialisation has already started the server by then.
     */
    @DynamicPropertySource
    static void stubs(DynamicPropertyRegistry registry) {
        registry.add("stubs.url", ComponentTestBase::stubUrl);
    }

    @Autowired
    protected MockMvc mvc;
    @Autowired
    protected JdbcTemplate jdbc;

    protected static String stubUrl() {
        return "http://localhost:" + STUBS.getAddress().getPort();
    }

    /** JSON written with single quotes. */
    protected static String q(String json) {
        // Every single quote becomes a double quote, so {'a':'b'} becomes {"a":"b"}; for that
        // reason values cannot contain an apostrophe.
        return json.replace('\'', '"');
    }

    protected JsonNode post(String path, String json) throws Exception {
        return perform(MockMvcRequestBuilders.post(path).contentType(MediaType.APPLICATION_JSON).content(q(json)));
    }

    protected JsonNode get(String path) throws Exception {
        return perform(MockMvcRequestBuilders.get(path));
    }

    private JsonNode perform(RequestBuilder request) throws Exception {
        // The HTTP status is not checked: error replies are parsed and returned like any other, so
        // tests assert on the success and errorMessage fields. Decoding as UTF-8 keeps Chinese
        // text comparable.
        String body = mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        return JSON.readTree(body);
    }

    /** Calls a stand-in service directly; auth is the Authorization header or null. */
    protected static HttpResponse<byte[]> stub(String method, String path, byte[] body, String auth) throws Exception {
        // A path starting with http is used as given, which lets tests fetch URLs the application
        // stored; any other path is taken relative to the stub server. A null body sends no body.
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(path.startsWith("http") ? path : stubUrl() + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofByteArray(body));
        if (auth != null) {
            request.header("Authorization", auth);
        }
        return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofByteArray());
    }

    protected static JsonNode stubJson(String method, String path, String json, String auth) throws Exception {
        return JSON.readTree(stub(method, path, json == null ? null : q(json).getBytes(StandardCharsets.UTF_8), auth).body());
    }

    /** An app token of the IM stand-in, as the Authorization header. */
    protected static String imToken() throws Exception {
        // Asks for a fresh token on every call with the client_credentials grant; nothing is
        // cached between calls.
        return "Bearer " + stubJson("POST", "/im/agency/component/token",
                "{'grant_type':'client_credentials','client_id':'test','client_secret':'test'}", null).path("access_token").asText();
    }
}
