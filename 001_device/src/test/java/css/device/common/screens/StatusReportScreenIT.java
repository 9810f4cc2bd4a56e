/*
 * Status Report Screen, ISC: from the Service menu against the device stand-in (free ports). The
 * device's event log fills the table with translated texts and times; Save Report writes the shown
 * report; a busy and a failing log agent abort with the panel's codes; Clear Report, confirmed, clears
 * the device's log and the table; the next Refresh meets an entity the host's DTD lacks, adds it to
 * the DTD and says so; ErrorLogUtility reads that DTD as an entity file. A log without columns gives
 * an empty table.
 */
package css.device.common.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import css.core.util.ErrorLogUtilities;
import css.core.util.popup.PopupProperties;
import css.device.ScreenFixture;
import css.device.common.util.ErrorLogUtility;
import css.device.common.util.StatusReportTableModel;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import pnm.ui.UIMainWindow;
import sim.DeviceSim;
import sim.LogAgent;
import sim.Mib;
import sim.SnmpAgent;

class StatusReportScreenIT extends ScreenFixture
{
    /**
     * Runs before and after, so the class starts without a device left running and without the DTD
     * entity added at the end, and leaves neither behind. The names are relative to the working
     * directory.
     */
    @BeforeAll
    @AfterAll
    static void cleanUp()
    {
        DeviceSim.stop();
        for (String l_name : new String[] { "errorlog.xml", "errorlog.dtd", "isc_event.dtd" })
            new File(l_name).delete();
    }

    @Test
    void statusReportScreenFromServiceMenu() throws Exception
    {
        UIMainWindow l_window = launch("isc");

        CommonStatusReportPanel l_panel = screen(l_window, "Status Report Screen", CommonStatusReportPanel.class);
        JTable l_table = find(l_panel, JTable.class);
        // Waits for the first load to end, with one row and Refresh enabled again, before reading
        // any cell.
        waitFor(() -> l_table.getRowCount() == 1 && l_panel.m_refreshBtn.isEnabled() ? l_table : null);
        assertEquals("Site Controller Started", cell(l_table, "Description"));
        assertEquals("1001", cell(l_table, "Code"));
        // Two digits, slash, two digits, slash, four digits, then three colon-separated two-digit
        // fields.
        assertTrue(cell(l_table, "Occurrence Time").matches("\\d\\d/\\d\\d/\\d{4}:\\d\\d:\\d\\d:\\d\\d"));
        JComboBox l_types = find(l_panel, JComboBox.class);
        assertEquals("Event Log|Debug Log", l_types.getItemAt(0) + "|" + l_types.getItemAt(1));

        // Save Report: the shown report goes to the file the user chooses.
        File l_report = File.createTempFile("report", ".txt");
        l_report.deleteOnExit();
        click(l_panel.m_saveLogBtn);
        // A null root, because the chooser opens in a window of its own.
        JFileChooser l_chooser = shown(null, JFileChooser.class);
        SwingUtilities.invokeAndWait(() -> { l_chooser.setSelectedFile(l_report); l_chooser.approveSelection(); });
        // The temp file starts empty, so a non-zero length means the report has been written.
        String l_saved = waitFor(() -> l_report.length() > 0 ? Files.readString(l_report.toPath()) : null);
        assertTrue(l_saved.startsWith("Report Date/Time: "), l_saved);
        assertTrue(l_saved.contains("Occurrence Time\tCode\tDescription\t"), l_saved);
        // Cells are tab separated, with a tab after the last one before the newline.
        assertTrue(l_saved.contains("\t1001\tSite Controller Started\t\n"), l_saved);

        // Another manager is building the log: Refresh aborts as busy.
        String l_state = SnmpAgent.hostOid("nmaLogFileDownLoadAgentState") + ".1";
        Mib.put(l_state, Integer.valueOf(2));
        click(l_panel.m_refreshBtn);
        answer(PopupProperties.getText(-262173), JOptionPane.OK_OPTION);

        // The device can't write its log: the agent fails the build.
        Path l_folder = LogAgent.folder();
        // Waits until the state is back at 1, so the next Refresh does not meet the busy state
        // again.
        waitFor(() -> Integer.valueOf(1).equals(Mib.get(l_state)) ? l_state : null);
        for (File f : l_folder.toFile().listFiles())
            f.delete();
        Files.delete(l_folder);
        click(l_panel.m_refreshBtn);
        answer(PopupProperties.getText(-262170), JOptionPane.OK_OPTION);
        // Recreated so that Clear and the later Refresh can write the log again.
        Files.createDirectories(l_folder);

        // Clear Report, confirmed: the device's log and the table are cleared.
        click(l_panel.m_clearLogBtn);
        answer("Do You Really Wish To Clear This Log From The Device?", JOptionPane.YES_OPTION);
        waitFor(() -> l_table.getRowCount() == 0 && l_panel.m_refreshBtn.isEnabled() ? l_table : null);

        // The log now holds the "cleared" event, whose entity the host's DTD lacks.
        click(l_panel.m_refreshBtn);
        // The popup comes before the table is updated; the row is awaited afterwards.
        answer("Some entries not translated. Update DTD file.", JOptionPane.OK_OPTION);
        waitFor(() -> l_table.getRowCount() == 1 ? l_table : null);
        assertEquals("ERROR! Entry not found in DTD file.", cell(l_table, "Description"));
        assertEquals("1003", cell(l_table, "Code"));
        String l_dtd = ErrorLogUtilities.getDtdFileName();
        assertTrue(Files.readString(Path.of(l_dtd)).endsWith("<!ENTITY s1003 \"ERROR! Entry not found in DTD file.\">"));

        ErrorLogUtility l_entities = new ErrorLogUtility();
        // isFileExist gives 0 for a file that exists and -1 for one that does not.
        assertEquals(0, l_entities.isFileExist(l_dtd));
        assertEquals("Site_Controller_Started", l_entities.getErrorCode("1001"));
        assertEquals(-1, l_entities.isFileExist(l_dtd + ".missing"));

        // a log without columns gives an empty table
        assertEquals(0, StatusReportTableModel.setTableNewValues(new Vector()).getColumnCount());
    }

    /**
     * Always row 0, with the column looked up by header name; getColumnIndex throws for an unknown
     * header.
     */
    private static String cell(JTable table, String column)
    {
        return String.valueOf(table.getValueAt(0, table.getColumnModel().getColumnIndex(column)));
    }
}
