/*
 * Rules of the validators and computations bound to the isc_channel window, through the engine's
 * edit path, and ChannelMappingValidator on write.
 */
package css.metadata.isc.validation;

import static css.metadata.isc.validation.TableDataStructure.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import pnm.config.engine.ConfigEngine;

/**
 * Each test reads the configuration afresh, so the channel values the assertions start from are
 * the device's own.
 */
class ChannelValidatorsTest
{
    @Test
    void frequencyMustBeOnRasterAndInItsBand() throws Exception
    {
        ConfigEngine l_engine = ConfigFixture.read();
        // 851.013 MHz is 851013 kHz. That is 136162.08 steps of 6.25 kHz and 170202.6 steps of 5
        // kHz, so it is refused and 851.0125 (136162 steps) stays.
        assertFalse(l_engine.edit(ConfigFixture.channel(1, TX_FREQ_INDEX), "851.013"));
        assertEquals("851.0125", ConfigFixture.channel(1, TX_FREQ_INDEX).get_current_value());
        assertFalse(l_engine.edit(ConfigFixture.channel(1, TX_FREQ_INDEX), "806.0125"));
        // The Rx field accepts 806.025 at 806 MHz, while the Tx field refused 806.0125 for its
        // band.
        assertTrue(l_engine.edit(ConfigFixture.channel(1, RX_FREQ_INDEX), "806.025"));
        assertFalse(l_engine.edit(ConfigFixture.channel(1, TX_FREQ_INDEX), "150.001"));
        // 150.001 is 60000.4 steps of 2.5 kHz and is refused; 150.0025 is exactly 60001 steps and
        // is accepted.
        assertTrue(l_engine.edit(ConfigFixture.channel(1, TX_FREQ_INDEX), "150.0025"));
        assertFalse(l_engine.edit(ConfigFixture.channel(1, TX_FREQ_INDEX), "abc"));
        // The four refusals above each add one dialog text, in edit order. The last one comes from
        // the non-numeric "abc".
        assertEquals("[Invalid Value. Please Enter A Value That Is Divisible By 6.25 Or 5 kHz, "
                     + "Invalid Value. Please Enter A Value That Is Within\nValid Ranges For Either The VHF, UHF, 700MHz OR 800MHz Bands, "
                     + "Invalid Value. Please Enter A Value That Is Divisible By 6.25 Or 2.5 kHz, "
                     + "Invalid Value. Please Enter A Numeric Floating Point Value]", ConfigFixture.MESSAGES.toString());
        // After one accepted Tx edit and three refused ones, the field's modified value is 1.
        assertEquals(1, ConfigFixture.channel(1, TX_FREQ_INDEX).get_modified());
    }

    @Test
    void fifthControlChannelIsRefused() throws Exception
    {
        ConfigEngine l_engine = ConfigFixture.read();
        // While four channels already hold CC_CAP 1, the value 1 on channel 5 is refused and its
        // value stays 2.
        assertFalse(l_engine.edit(ConfigFixture.channel(5, CC_CAP_INDEX), "1"));
        assertEquals("2", ConfigFixture.channel(5, CC_CAP_INDEX).get_current_value());
        assertTrue(ConfigFixture.MESSAGES.get(0).startsWith("Already 4 Channels Are Used As Control Channels"));
        // Setting channel 4 to 2 frees a place, so channel 5 can then take 1.
        assertTrue(l_engine.edit(ConfigFixture.channel(4, CC_CAP_INDEX), "2"));
        assertTrue(l_engine.edit(ConfigFixture.channel(5, CC_CAP_INDEX), "1"));
    }

    @Test
    void channelUsageDisablesAndEnablesTheChannelsFields() throws Exception
    {
        ConfigEngine l_engine = ConfigFixture.read();
        assertTrue(l_engine.edit(ConfigFixture.channel(10, CHAN_USAGE_INDEX), "0"));
        // The range is inclusive, so every column from DFB_CAP_INDEX through BSI_CALLSIGN_INDEX is
        // checked.
        for (int i = DFB_CAP_INDEX; i <= BSI_CALLSIGN_INDEX; i++)
            assertEquals(0, ConfigFixture.channel(10, i).get_field_state(), "column " + i);

        assertTrue(l_engine.edit(ConfigFixture.channel(11, CHAN_USAGE_INDEX), "1"));
        for (int i : new int[] { PROTECT_CAP_INDEX, VOICE_CAP_INDEX, TX_FREQ_INDEX, RX_FREQ_INDEX, SUBBAND_INDEX,
                                 TX_BAND_ELEM_INDEX, CHAN_ASSIGN_TYPE_INDEX, FAILSOFT_CAP_INDEX })
            assertEquals(1, ConfigFixture.channel(11, i).get_field_state(), "column " + i);
        // implicit assignment, channel above 4, failsoft set: Rx element, control, level and DFB stay disabled
        for (int i : new int[] { RX_BAND_ELEM_INDEX, CC_CAP_INDEX, CC_PREF_INDEX, DFB_CAP_INDEX, BSI_CALLSIGN_INDEX })
            assertEquals(0, ConfigFixture.channel(11, i).get_field_state(), "column " + i);

        // With assignment type 2, switching usage off and on again re-evaluates the states, and
        // this time the Rx band element is enabled.
        assertTrue(l_engine.edit(ConfigFixture.channel(11, CHAN_ASSIGN_TYPE_INDEX), "2"));
        assertTrue(l_engine.edit(ConfigFixture.channel(11, CHAN_USAGE_INDEX), "0"));
        assertTrue(l_engine.edit(ConfigFixture.channel(11, CHAN_USAGE_INDEX), "1"));
        assertEquals(1, ConfigFixture.channel(11, RX_BAND_ELEM_INDEX).get_field_state());
    }

    @Test
    void writeRefusedWhenRxInconsistentWithTxAndOffset() throws Exception
    {
        ConfigEngine l_engine = ConfigFixture.read();
        assertTrue(l_engine.edit(ConfigFixture.channel(1, RX_FREQ_INDEX), "806.025"));

        // continueSaving is false, so the fixture closes the mapping dialog and the write is
        // abandoned.
        assertFalse(l_engine.writeToDevice());

        // The non-option-pane dialog is recorded by its title, and the option pane that follows is
        // recorded by its message.
        assertEquals("[Channel Mapping Validation Error, Writing the configuration to the device failed.]",
                     ConfigFixture.MESSAGES.toString());
        // Nothing of the edit reaches the device: the MIB still holds 806012500.
        assertEquals(806012500, sim.Mib.get("1.3.6.1.4.1.161.3.9.3.1.11.1"));
    }

    @Test
    void writeRefusedWhenNoChannelIsUsed() throws Exception
    {
        ConfigEngine l_engine = ConfigFixture.read();
        // Channels 1 to 10 are switched off here; channel 11 is already unconfigured when the
        // configuration is read.
        for (int c = 1; c <= 10; c++)
            assertTrue(l_engine.edit(ConfigFixture.channel(c, CHAN_USAGE_INDEX), "0"));

        assertFalse(l_engine.writeToDevice());

        assertTrue(ConfigFixture.MESSAGES.get(0).startsWith("No Channels Are Currently Configured For The Site."));
    }
}
