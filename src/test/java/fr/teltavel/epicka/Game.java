package fr.teltavel.epicka;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.main.Main;

/**
 * The launcher, booted once for the whole run in one game dir, driven with its own lines.
 */
final class Game {

    static final Path DIR = Path.of("target", "game");
    static final Path CONFIG = DIR.resolve("config/epicka-common.toml");
    /** The player's mount list; it holds invalid JSON before the first login. */
    static final Path PLAYER_JSON = DIR.resolve("config/epicka/380df991-f603-344c-a090-369bad2a924a.json");
    static final String BOOT_OUTPUT;
    static final String JSON_AT_LOGIN;

    static {
        try {
            if (Files.exists(DIR)) {
                try (Stream<Path> files = Files.walk(DIR)) {
                    files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
                }
            }
            Files.createDirectories(PLAYER_JSON.getParent());
            Files.writeString(PLAYER_JSON, "{ \"mounts\": [ broken");
            BOOT_OUTPUT = capture(() -> Main.boot(new String[] {"--gameDir", DIR.toString(), "--username", "Dev"}));
            JSON_AT_LOGIN = Files.readString(PLAYER_JSON);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    interface Action { void run() throws Exception; }

    /** Plays the lines and returns what the game printed. */
    static String play(String... lines) throws Exception {
        return capture(() -> {
            for (String line : lines) Main.run(line);
        });
    }

    private static synchronized String capture(Action action) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        String text = buffer.toString(StandardCharsets.UTF_8);
        out.print(text);
        return text;
    }

    /** Rewrites one key of the config file; the next tick reloads it. */
    static void setConfig(String key, String value) throws Exception {
        Files.writeString(CONFIG, Files.readString(CONFIG).replaceAll("(?m)^" + key + " = .*$", key + " = " + value));
        play("tick");
    }

    /** Disables every enabled mount of the player's list, so a test lists only its own. */
    static void disableAllMounts() throws Exception {
        Matcher enabled = Pattern.compile("\"idMonture\": \"(.*?)\",\\s*\"enable\": true").matcher(Files.readString(PLAYER_JSON));
        while (enabled.find()) play("/rpgmounts disable Dev " + enabled.group(1));
    }

    /** The id texts of the menu's slots, as the open screen draws them. */
    static List<String> slots() throws Exception {
        Matcher text = Pattern.compile("text '(.*)'").matcher(play("status"));
        List<String> ids = new ArrayList<>();
        while (text.find()) if (!text.group(1).equals("Ride")) ids.add(text.group(1));
        return ids;
    }
}
