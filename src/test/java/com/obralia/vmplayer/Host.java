package com.obralia.vmplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.obralia.vmplayer.activity.LoginActivity;
import com.obralia.vmplayer.activity.MainActivity;
import com.obralia.vmplayer.service.MusicService;
import com.vk.sdk.VKServiceActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/**
 * The host's part for tests and the start command. It starts the VK API stand-in of stubs/vkapi in
 * its own JVM on this machine's port 443, with a self-signed certificate made by keytool that the
 * JVM trusts (javax.net.ssl.trustStore, set in pom.xml), and writes the data file it answers from;
 * it gives the app what VK's sign-in screen returns; it waits for the app's background work.
 */
public final class Host {
    private static final Path DIR = Paths.get("target", "vk");
    private static final Path DATA = DIR.resolve("data.json");
    private static final String PASSWORD = "changeit";

    /** One user with three audios and two recommendations, one user with none. */
    public static final String DATA_JSON = "{\"users\": ["
            + "{\"id\": 1, \"first_name\": \"Anna\", \"last_name\": \"Petrova\"},"
            + "{\"id\": 2, \"first_name\": \"Ivan\", \"last_name\": \"Sidorov\"}],"
            + "\"audio\": {\"1\": [" + audio(11, "Kino", "Gruppa krovi", 285) + ","
            + audio(12, "Aquarium", "Rock-n-roll mertv", 195) + ","
            + audio(13, "DDT", "Osen", 331) + "]},"
            + "\"recommendations\": {\"1\": [" + audio(21, "Splean", "Orbit", 240) + ","
            + audio(22, "Nautilus", "Wings", 272) + "]}}";

    private Host() {
    }

    public static String audio(int id, String artist, String title, int duration) {
        return "{\"id\": " + id + ", \"owner_id\": 1, \"artist\": \"" + artist + "\", \"title\": \""
                + title + "\", \"duration\": " + duration + ", \"url\": \"" + url(id) + "\"}";
    }

    public static String url(int id) {
        return "https://audio.example/" + id + ".mp3";
    }

    public static void write(String data) throws IOException {
        Files.createDirectories(DIR);
        Files.write(DATA, data.getBytes(StandardCharsets.UTF_8));
    }

    /** Writes data and makes sure the stand-in answers; it stops with the JVM. */
    public static synchronized void start(String data) throws Exception {
        write(data);
        if (listening()) {
            return;
        }
        Path keystore = DIR.resolve("server.p12");
        Path truststore = Paths.get(System.getProperty("javax.net.ssl.trustStore"));
        if (!Files.exists(truststore)) {
            Path certificate = DIR.resolve("server.crt");
            Files.deleteIfExists(keystore);
            keytool("-genkeypair", "-alias", "vk", "-keyalg", "RSA", "-dname", "CN=api.vk.com",
                    "-ext", "SAN=dns:api.vk.com", "-validity", "3650", "-storetype", "PKCS12",
                    "-keystore", keystore.toString(), "-storepass", PASSWORD);
            keytool("-exportcert", "-rfc", "-alias", "vk", "-keystore", keystore.toString(),
                    "-storepass", PASSWORD, "-file", certificate.toString());
            keytool("-importcert", "-noprompt", "-alias", "vk", "-file", certificate.toString(),
                    "-storetype", "PKCS12", "-keystore", truststore.toString(),
                    "-storepass", PASSWORD);
        }
        Process process = new ProcessBuilder(javaTool("java"), "-cp",
                System.getProperty("java.class.path"), "vkapi.VkApiStandIn", "443",
                keystore.toString(), PASSWORD, DATA.toString()).redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        String line = new BufferedReader(new InputStreamReader(process.getInputStream(),
                StandardCharsets.UTF_8)).readLine();
        if (line == null || !line.contains("listening")) {
            throw new IllegalStateException("The VK API stand-in did not start: " + line);
        }
    }

    private static boolean listening() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", 443), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void keytool(String... args) throws Exception {
        String[] command = new String[args.length + 1];
        command[0] = javaTool("keytool");
        System.arraycopy(args, 0, command, 1, args.length);
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IllegalStateException("keytool failed: " + output);
        }
    }

    private static String javaTool(String name) {
        return Paths.get(System.getProperty("java.home"), "bin", name).toString();
    }

    /**
     * Answers the VK sign-in that the login button started as VK's sign-in screen does: with an
     * access token for userId (null: the user cancelled). The SDK's VKServiceActivity reads that
     * result and hands its own to the login screen.
     */
    public static void signIn(LoginActivity login, String userId) {
        ShadowActivity.IntentForResult vkLogin = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).getNextStartedActivity();
        VKServiceActivity service = Robolectric.buildActivity(VKServiceActivity.class,
                vkLogin.intent).setup().get();
        Intent result = userId == null ? null : new Intent().putExtra("extra-token-data",
                "access_token=token-" + userId + "&user_id=" + userId + "&expires_in=0");
        service.onActivityResultPublic(VKServiceActivity.VKServiceType.Authorization.getOuterCode(),
                userId == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
        shadowOf(login).receiveResult(vkLogin.intent, shadowOf(service).getResultCode(),
                shadowOf(service).getResultIntent());
    }

    /** Runs the main looper until condition holds, as the app's requests answer. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for the app");
    }

    /** Signs userId in through the login screen and opens the main screen it starts. */
    public static ActivityController<MainActivity> openMainScreen(String userId) throws Exception {
        start(DATA_JSON);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login).performClick();
        signIn(login, userId);
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainActivity.class,
                shadowOf(login).getNextStartedActivity()).setup();
    }

    /** The device's part of playback: each audio of the data file lasts its duration. */
    public static void addMedia() {
        int[][] media = {{11, 285}, {12, 195}, {13, 331}, {21, 240}, {22, 272}};
        for (int[] audio : media) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url(audio[0])),
                    new ShadowMediaPlayer.MediaInfo(audio[1] * 1000, 100));
        }
    }

    /** Hands the intents the app sent to MusicService on to service, as the system does. */
    public static void deliver(MusicService service) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
                != null) {
            service.onStartCommand(intent, 0, 0);
        }
    }
}
