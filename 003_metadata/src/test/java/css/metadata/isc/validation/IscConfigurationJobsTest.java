/*
 * The three configuration jobs through the configuration engine stand-in with the shipped ISC
 * metadata against the ISC device stand-in: read, write to device, save to a file.
 */
package css.metadata.isc.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;
import pnm.config.engine.ConfigEngine;
import sim.Mib;

/**
 * Each test starts from ConfigFixture.read(), so the windows hold the device's values before any
 * edit, and ConfigFixture.MESSAGES collects the texts each job reports.
 */
class IscConfigurationJobsTest
{
    /**
     * Common prefix of the device OIDs checked with Mib.get; each assertion appends the column and
     * instance suffix.
     */
    private static final String C = "1.3.6.1.4.1.161.3.9.";

    @Test
    void readFillsWindowsAndReadValidatorMapsThem() throws Exception
    {
        ConfigEngine l_engine = ConfigFixture.read();
        assertEquals("851.0125", ConfigFixture.channel(1, TableDataStructure.TX_FREQ_INDEX).get_current_value());
        assertEquals("1", ConfigFixture.channel(10, TableDataStructure.CHAN_USAGE_INDEX).get_current_value());
        // Channel 10 is ticked in use (1) and channel 11 is not (0), and the next two asserts tie
        // field state to that tick: the unused channel's frequency field gets state 0, the used
        // one's state 1.
        assertEquals("0", ConfigFixture.channel(11, TableDataStructure.CHAN_USAGE_INDEX).get_current_value());
        assertEquals(0, ConfigFixture.channel(11, TableDataStructure.TX_FREQ_INDEX).get_field_state());
        assertEquals(1, ConfigFixture.channel(10, TableDataStructure.TX_FREQ_INDEX).get_field_state());
        assertEquals("-45000", ConfigFixture.element(1, TableDataStructure.SCR_TX_RX_OFFSET_INDEX).get_current_value());
        assertEquals(0, ConfigFixture.element(4, TableDataStructure.BASE_FREQ_INDEX).get_field_state());
        // The radio subband entry count is not read directly; it is derived on read by counting
        // rows, as SubbandValidatorTest checks.
        assertEquals("2", ConfigFixture.field("isc_sub_band", "subbandRadioNumEntriesFld", 0).get_current_value());
        assertEquals(1, ConfigFixture.field("isc_channel", "channel_formview", 0).get_field_state());
        assertTrue(l_engine.isTabEnabled("xhub1_tab"));
        // Only xhub1 is enabled after the read, so tab enablement follows the device's switch data
        // rather than a fixed default.
        assertTrue(!l_engine.isTabEnabled("xhub2_tab"));
        // The threshold appears positive here; SiteValidatorsTest shows the stored field keeps the
        // negative value.
        assertEquals("110", ConfigFixture.field("isc_site", "siteRssiThreshold", 0).get_current_value());
        assertEquals("20", ConfigFixture.field("isc_site", "scSiteTrnkgHoldoffTime", 0).get_current_value());
    }

    @Test
    void writeSetsEditedAndMappedFieldsOnTheDevice() throws Exception
    {
        ConfigEngine l_engine = ConfigFixture.read();
        assertTrue(l_engine.edit(ConfigFixture.channel(1, TableDataStructure.TX_FREQ_INDEX), "851.0375"));
        assertTrue(l_engine.edit(ConfigFixture.channel(1, TableDataStructure.RX_FREQ_INDEX), "806.0375"));
        assertTrue(l_engine.edit(ConfigFixture.channel(10, TableDataStructure.CHAN_USAGE_INDEX), "0"));
        assertTrue(l_engine.edit(ConfigFixture.field("isc_switch", "scSwitchPortUserRequestedState", 5), "2"));

        // The collected messages are passed as the failure text, so a refused write shows its
        // reason.
        assertTrue(l_engine.writeToDevice(), ConfigFixture.MESSAGES.toString());

        // The edited "851.0375" reaches the device as 851037500, so the write multiplies the shown
        // value by 1,000,000.
        assertEquals(851037500, Mib.get(C + "3.1.10.1"));
        assertEquals(3, Mib.get(C + "3.1.2.10"));                  // unticked channel 10 -> unconfigured
        // The over-the-air channel number is recomputed from the edited frequency during the
        // write, not typed in by the user.
        assertEquals("2", ConfigFixture.channel(1, TableDataStructure.TX_OTA_CHAN_NUM_INDEX).get_current_value());
        assertEquals(-45000000, Mib.get(C + "4.1.4.1"));
        assertEquals(3, Mib.get(C + "6.1.1.2.5"));                 // PSC platform: switch tables left out
        // A successful write clears the modified flag of written fields.
        assertEquals(0, ConfigFixture.channel(1, TableDataStructure.TX_FREQ_INDEX).get_modified());
    }

    @Test
    void writeRefusedWhenConfiguredPlatformDiffersFromDevice() throws Exception
    {
        ConfigEngine l_engine = ConfigFixture.read();
        // Setting the platform to 1 makes the configured platform differ from the device's; the
        // site id edit then shows that nothing else is written either.
        assertTrue(l_engine.edit(ConfigFixture.field("isc_config", "scHardwarePlat", 0), "1"));
        assertTrue(l_engine.edit(ConfigFixture.field("isc_site", "scSiteId", 0), "202"));

        assertFalse(l_engine.writeToDevice());

        assertTrue(ConfigFixture.MESSAGES.toString().contains("Requested Hardware Platform is different"));
        // The device still holds 101, not the edited 202, so the platform check refuses before any
        // value is sent.
        assertEquals(101, Mib.get(C + "2.1.0"));
    }

    @Test
    void saveWritesFileAndMappingErrorOffersContinueSaving() throws Exception
    {
        ConfigEngine l_engine = ConfigFixture.read();
        File l_file = File.createTempFile("isc", ".cfg");
        l_file.delete();
        // Switching off element 1's identifier is what triggers the channel mapping validation
        // error on save.
        assertTrue(l_engine.edit(ConfigFixture.element(1, TableDataStructure.IDENTIFIER_ENABLE_INDEX), "0"));

        assertFalse(l_engine.save(l_file));
        assertFalse(l_file.exists());
        assertTrue(ConfigFixture.MESSAGES.contains("Channel Mapping Validation Error"));

        // With continueSaving set, the fixture answers the mapping error prompt with continue, so
        // the same configuration now saves.
        ConfigFixture.continueSaving = true;
        assertTrue(l_engine.save(l_file));
        String l_saved = new String(Files.readAllBytes(l_file.toPath()));
        // Saved lines take the form window.field.row=value; both flags of row 1 are written, with
        // 0 and 2.
        assertTrue(l_saved.contains("isc_other_band_trunking.freqBandPlanEntryValidFlag.1=0"));
        assertTrue(l_saved.contains("isc_other_band_trunking.hdfreqBandPlanEntryValidFlag.1=2"));
        l_file.delete();
    }
}
