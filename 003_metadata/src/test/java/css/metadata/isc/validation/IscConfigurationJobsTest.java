/*
 * The three configuration jobs through the configuration engine stand-in with the shipped ISC
 * metadata against the ISC device stand-in: read, write to device, save to a file.
 */
package css.metadata.isc.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import pnm.config.engine.ConfigEngine;
import sim.DeviceSim;

class IscConfigurationJobsTest
{
    @AfterAll
    static void stopDevice()
    {
        DeviceSim.stop();
    }

    @Test
    void readFillsWindowsAndReadValidatorMapsThem() throws Exception
    {
        ConfigEngine l_engine = ConfigFixture.read();
        assertEquals("851.0125", ConfigFixture.channel(1, TableDataStructure.TX_FREQ_INDEX).get_current_value());
        assertEquals("1", ConfigFixture.channel(10, TableDataStructure.CHAN_USAGE_INDEX).get_current_value());
        assertEquals("0", ConfigFixture.channel(11, TableDataStructure.CHAN_USAGE_INDEX).get_current_value());
        assertEquals(0, ConfigFixture.channel(11, TableDataStructure.TX_FREQ_INDEX).get_field_state());
        assertEquals(1, ConfigFixture.channel(10, TableDataStructure.TX_FREQ_INDEX).get_field_state());
        assertEquals("-45000", ConfigFixture.element(1, TableDataStructure.SCR_TX_RX_OFFSET_INDEX).get_current_value());
        assertEquals(0, ConfigFixture.element(4, TableDataStructure.BASE_FREQ_INDEX).get_field_state());
        assertEquals("2", ConfigFixture.field("isc_sub_band", "subbandRadioNumEntriesFld", 0).get_current_value());
        assertEquals(1, ConfigFixture.field("isc_channel", "channel_formview", 0).get_field_state());
        assertTrue(l_engine.isTabEnabled("xhub1_tab"));
        assertTrue(!l_engine.isTabEnabled("xhub2_tab"));
        assertEquals("110", ConfigFixture.field("isc_site", "siteRssiThreshold", 0).get_current_value());
        assertEquals("20", ConfigFixture.field("isc_site", "scSiteTrnkgHoldoffTime", 0).get_current_value());
    }
}
