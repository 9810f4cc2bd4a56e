/*
 * Rules of the validators and computations bound to the isc_site window, through the engine's edit
 * path: holdoff time, sign conversion, IP addresses, BSI call sign, control channel level bits.
 */
package css.metadata.isc.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import pnm.config.configwindow.XField;
import pnm.config.engine.ConfigEngine;

/**
 * Every edit goes through ConfigEngine.edit, which runs the window's validators and computations;
 * a false return means the value was refused and not stored.
 */
class SiteValidatorsTest
{
    /**
     * Shorthand for a cell of the isc_site window by field name and row.
     */
    private static XField site(String g_name, int g_row)
    {
        return ConfigFixture.field("isc_site", g_name, g_row);
    }

    @Test
    void holdoffTimeIsDerivedOnReadAndComputedOnEdit() throws Exception
    {
        ConfigEngine l_engine = ConfigFixture.read();
        // device: recovery timer 30, actual 60 -> IscHoldoffTimeValidation derives holdoff 60-30-10
        assertEquals("20", site("scSiteTrnkgHoldoffTime", 0).get_current_value());
        // With the recovery timer at 30, holdoff 40 gives actual 40 + 30 + 10 = 80.
        assertTrue(l_engine.edit(site("scSiteTrnkgHoldoffTime", 0), "40"));
        assertEquals("80", site("scSiteTrnkgHoldoffTimeActual", 0).get_current_value());
        // Changing the recovery timer also recomputes the actual time: 40 + 50 + 10 = 100.
        assertTrue(l_engine.edit(site("scSiteTrunkRecoveryTimeoutTimer", 0), "50"));
        assertEquals("100", site("scSiteTrnkgHoldoffTimeActual", 0).get_current_value());
        // A holdoff of 0 gives actual 0, not 0 + 50 + 10 = 60, so zero is handled as its own case.
        assertTrue(l_engine.edit(site("scSiteTrnkgHoldoffTime", 0), "0"));
        assertEquals("0", site("scSiteTrnkgHoldoffTimeActual", 0).get_current_value());
    }

    @Test
    void rssiThresholdShownPositiveAndKeptNegative() throws Exception
    {
        ConfigEngine l_engine = ConfigFixture.read();
        assertEquals("110", site("siteRssiThreshold", 0).get_current_value());
        // The user types the positive 105 and the hidden device field receives -105.
        assertTrue(l_engine.edit(site("siteRssiThreshold", 0), "105"));
        assertEquals("-105", site("scSiteRssiThreshold", 0).get_current_value());
    }

    @Test
    void ipAddressesAreChecked() throws Exception
    {
        ConfigEngine l_engine = ConfigFixture.read();
        assertFalse(l_engine.edit(site("scSiteNmIpAddress", 0), "10.1.2.300"));
        // A refused edit keeps the previous value in the field.
        assertEquals("10.1.1.10", site("scSiteNmIpAddress", 0).get_current_value());
        assertFalse(l_engine.edit(site("scSiteZcIpAddress", 0), "230.1.1.1"));
        assertFalse(l_engine.edit(site("scSiteIr50IpAddress", 0), "127.0.0.5"));
        assertFalse(l_engine.edit(site("scSiteIr50IpAddress", 0), "10.2.1.255"));
        assertEquals("[Invalid IP address., Invalid IP address., The IP address is reserved., The value is out of range.]",
                     ConfigFixture.MESSAGES.toString());
        assertTrue(l_engine.edit(site("scSiteIr50IpAddress", 0), "10.2.1.7"));
    }

    @Test
    void bsiCallSignIsUpperCased() throws Exception
    {
        ConfigEngine l_engine = ConfigFixture.read();
        // Lower-case input is accepted and stored upper-cased.
        assertTrue(l_engine.edit(site("scSiteBsiCallsign", 0), "kd9new"));
        assertEquals("KD9NEW", site("scSiteBsiCallsign", 0).get_current_value());
    }

    @Test
    void controlChannelBitsAndLevelFollowEachOtherInTheirRow() throws Exception
    {
        ConfigEngine l_engine = ConfigFixture.read();
        // row 2: bits (0,1); clearing the second bit gives level 1 in row 2 only
        assertTrue(l_engine.edit(site("channel_control_channel_second_bit", 2), "0"));
        // The asserted values fit level = 2 × first bit + second bit + 1: (0,0) gives 1, (1,0)
        // gives 3, and level 4 gives (1,1).
        assertEquals("1", site("channel_control_channel_preference_level", 2).get_current_value());
        // Row 1 keeps level 0, so bit edits change only the level of their own row.
        assertEquals("0", site("channel_control_channel_preference_level", 1).get_current_value());
        assertTrue(l_engine.edit(site("channel_control_channel_first_bit", 2), "1"));
        assertEquals("3", site("channel_control_channel_preference_level", 2).get_current_value());
        // level 4 in row 3 sets both bits of row 3
        assertTrue(l_engine.edit(site("channel_control_channel_preference_level", 3), "4"));
        assertEquals("1", site("channel_control_channel_first_bit", 3).get_current_value());
        assertEquals("1", site("channel_control_channel_second_bit", 3).get_current_value());
        assertEquals("0", site("channel_control_channel_second_bit", 1).get_current_value());
    }
}
