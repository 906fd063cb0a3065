/*
 * Tests run the plugin through StandInServer, typing lines as console or player. Each test checks
 * what was printed to a redirected System.out and the files in the plugin's data folder, inside a
 * fresh temporary directory. start swaps in the buffer before building the server, so output from
 * onEnable is captured too. restoreOut puts the real stream back after each test. Lines such as
 * "op" and "book ..." set up the player before a "/" command runs as that player.
 */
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
        // The redirect happens before the server is built so that anything the plugin prints while
        // enabling goes into the buffer.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        server = new StandInServer(work.getRoot());
    }

    @After
    public void restoreOut() { System.setOut(systemOut); }

    private String type(String... lines) throws Exception {
        for (String line : lines)
            server.type(line);
        // Returns everything printed since start, not only what these lines printed, so the
        // exact-match assertions cover the whole test's output.
        return printed.toString("UTF-8");
    }

    private File file(String name) { return new File(work.getRoot(), "plugins/bookmgr/" + name); }

    private List<String> lines(String name) throws Exception { return Files.readAllLines(file(name).toPath()); }

    @Test
    public void enableCopiesConfigAndKeepsAnEditedOne() throws Exception {
        assertEquals(Arrays.asList("# The plugin reads no settings yet."), lines("config.yml"));
        Files.write(file("config.yml").toPath(), Arrays.asList("edited"));
        // A second server re-runs onEnable on the same folder; the next assertion checks that this
        // does not overwrite the edited config.
        new StandInServer(work.getRoot());
        assertEquals(Arrays.asList("edited"), lines("config.yml"));
    }

    @Test
    public void consoleGetsHelp() throws Exception {
        assertTrue(type("importrules export").contains("Commands:\n"));
    }

    @Test
    public void exportReplacesTheFileWithTheBookInHand() throws Exception {
        // The book is titled "Server Rules" with pages "§1Be nice\nNo griefing" and "Page 2".
        // Exporting twice yet expecting one copy of the pages shows the file is replaced, not
        // appended to. The file name takes an underscore for the space, § turns back into &, and
        // each page ends with a "::np" line.
        type("op", "book Server Rules|§1Be nice\\nNo griefing|Page 2", "/importrules export", "/importrules export");
        assertEquals(Arrays.asList("&1Be nice", "No griefing", "::np", "Page 2", "::np"), lines("Server_Rules.txt"));
    }

    @Test
    public void importGivesTheBookOfTheFile() throws Exception {
        Files.write(file("A_B.txt").toPath(), Arrays.asList("&1Be", "nice", "::np", "Page 2", "::np"));
        // Reading A_B.txt, the underscore becomes a space in the title, & becomes §, every line
        // gets a trailing newline, and "::np" closes a page, giving two pages.
        assertEquals("Got WRITTEN_BOOK \"A B\" by Admins, pages [§1Be\nnice\n, Page 2\n]\n",
            type("op", "/importrules import A_B"));
    }

    @Test
    public void unsignedBookMissingFileAndNoPermissionGiveNoBook() throws Exception {
        Files.write(file("A.txt").toPath(), Arrays.asList("Page", "::np"));
        // Only two messages are expected. The unsigned book ("book |Page") is refused, and the
        // missing B.txt fails. The bare import, and both commands after deop, print nothing.
        assertEquals("Command can only be used on books with a title!\nCould not import B.txt!\n",
            type("op", "book |Page", "/importrules export", "/importrules import B",
            "/importrules import", "book B|Page", "deop", "/importrules export", "/importrules import A"));
        // Listing the data folder confirms that none of these commands wrote a file beside A.txt
        // and config.yml.
        String[] files = file("").list();
        Arrays.sort(files);
        assertEquals(Arrays.asList("A.txt", "config.yml"), Arrays.asList(files));
    }

    @Test
    public void formatTextTurnsOnlyColourCodes() {
        // &1 and &F become § codes, uppercase included, while &z is left as it is because z is not
        // a colour code.
        assertEquals("§1a§Fb&zc", new bookmgr().formatText("&1a&Fb&zc"));
    }

    @Test
    public void playerWithNoArgumentsGetsHelpEntriesOnLinesOfTheirOwn() throws Exception {
        assertTrue(type("/importrules").contains("\n§9/importrules FileName§f Import file into book. "
            + "Done with nothing in hand.\n§9/importrules§f Plugin information."));
    }
}
