/*
 * The isc_switch computations: xhub tab states and the requested port states of the site architecture.
 */
package css.metadata.isc.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import pnm.config.engine.ConfigEngine;

/**
 * Tab enablement is checked through ConfigEngine.isTabEnabled after each edit of the switch or
 * config window.
 */
class SwitchComputationsTest
{
    @Test
    void expansionDeviceStateEnablesItsXhubTab() throws Exception
    {
        ConfigEngine l_engine = ConfigFixture.read();
        // Requested state 2 for expansion device 3 enables the xhub3 tab, and state 3 disables it
        // again.
        assertTrue(l_engine.edit(ConfigFixture.field("isc_switch", "scExpDeviceUserRequestedState", 3), "2"));
        assertTrue(l_engine.isTabEnabled("xhub3_tab"));
        assertTrue(l_engine.edit(ConfigFixture.field("isc_switch", "scExpDeviceUserRequestedState", 3), "3"));
        assertFalse(l_engine.isTabEnabled("xhub3_tab"));
    }

    @Test
    void otherArchitectureSetsDefaultPortStatesAndDisablesXhubs() throws Exception
    {
        ConfigEngine l_engine = ConfigFixture.read();
        assertTrue(l_engine.isTabEnabled("xhub1_tab"));
        // Platform type 1 replaces the port states with fixed defaults per row, sets expansion
        // device 1 to state 1 and disables xhub1, which was enabled after the read.
        assertTrue(l_engine.edit(ConfigFixture.field("isc_config", "scSitePlatType", 0), "1"));
        assertEquals("1", ConfigFixture.field("isc_switch", "scSwitchPortUserRequestedState", 1).get_current_value());
        assertEquals("2", ConfigFixture.field("isc_switch", "scSwitchPortUserRequestedState", 2).get_current_value());
        assertEquals("1", ConfigFixture.field("isc_switch", "scSwitchPortUserRequestedState", 13).get_current_value());
        assertEquals("3", ConfigFixture.field("isc_switch", "scSwitchPortUserRequestedState", 18).get_current_value());
        assertEquals("1", ConfigFixture.field("isc_switch", "scExpDeviceUserRequestedState", 1).get_current_value());
        assertFalse(l_engine.isTabEnabled("xhub1_tab"));
    }
}
