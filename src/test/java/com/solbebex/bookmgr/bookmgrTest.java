package com.solbebex.bookmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.bukkit.StandInServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class bookmgrTest {
    @Rule
    public TemporaryFolder work = new TemporaryFolder();
    private final PrintStream systemOut = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private StandInServer server;

    @Before
    public void start() throws Exception {
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        server = new StandInServer(work.getRoot());
    }

    @After
    public void restoreOut() { System.setOut(systemOut); }

    private String type(String... lines) throws Exception {
        for (String line : lines)
            server.type(line);
        return printed.toString("UTF-8");
    }

    private File file(String name) { return new File(work.getRoot(), "plugins/bookmgr/" + name); }

    private List<String> lines(String name) throws Exception { return Files.readAllLines(file(name).toPath()); }

    @Test
    public void enableCopiesConfigAndKeepsAnEditedOne() throws Exception {
        assertEquals(Arrays.asList("# The plugin reads no settings yet."), lines("config.yml"));
        Files.write(file("config.yml").toPath(), Arrays.asList("edited"));
        new StandInServer(work.getRoot());
        assertEquals(Arrays.asList("edited"), lines("config.yml"));
    }

    @Test
    public void consoleGetsHelp() throws Exception {
        assertTrue(type("importrules export").contains("Commands:\n"));
    }
}
