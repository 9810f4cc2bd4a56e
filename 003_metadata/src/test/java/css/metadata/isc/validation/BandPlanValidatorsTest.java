/*
 * Rules of the validators and computations bound to the isc_other_band_trunking window (band plan),
 * through the engine's edit path, and the offset mapping on save.
 */
package css.metadata.isc.validation;

import static css.metadata.isc.validation.TableDataStructure.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import org.junit.jupiter.api.Test;
import pnm.config.engine.ConfigEngine;

/**
 * Each test starts from ConfigFixture.read(), so it sees the device's configuration afresh and
 * only the dialog texts its own edits cause.
 */
class BandPlanValidatorsTest
{
    /**
     * Two band plan edits in a row still leave exactly one recorded message, the caution.
     */
    @Test
    void firstBandPlanEditShowsTheCautionOnce() throws Exception
    {
        ConfigEngine l_engine = ConfigFixture.read();
        // Element 1 gets the first edit, which brings up the caution dialog.
        assertTrue(l_engine.edit(ConfigFixture.element(1, RX_BANDWIDTH_INDEX), "12.5"));
        // Element 2 gets a second edit, which is accepted without another dialog.
        assertTrue(l_engine.edit(ConfigFixture.element(2, RX_BANDWIDTH_INDEX), "12.5"));
        assertEquals(1, ConfigFixture.MESSAGES.size());
        assertTrue(ConfigFixture.MESSAGES.get(0).startsWith("CAUTION! The configuration changes"));
    }

    /**
     * 7.5 kHz fits neither a 5 kHz step (1.5 steps) nor a 6.25 kHz step (1.2 steps), so element 1
     * refuses it and keeps 12.5.
     */
    @Test
    void channelSpacingMustFitTheBaseFrequencysBand() throws Exception
    {
        ConfigEngine l_engine = ConfigFixture.read();
        assertFalse(l_engine.edit(ConfigFixture.element(1, CHAN_SPACING_INDEX), "7.5"));
        assertEquals("12.5", ConfigFixture.element(1, CHAN_SPACING_INDEX).get_current_value());
        assertTrue(ConfigFixture.MESSAGES.contains("Invalid Value. Please Enter A Value That Is Divisible By Either 5 Or 6.25 kHz"));
        // VHF base: 2.5 kHz steps allowed; moving the base to 800 MHz makes the computation reset the spacing
        assertTrue(l_engine.edit(ConfigFixture.element(2, BASE_FREQ_INDEX), "150.0"));
        // On the 150.0 MHz base, 7.5 kHz is three 2.5 kHz steps, so element 2 accepts it.
        assertTrue(l_engine.edit(ConfigFixture.element(2, CHAN_SPACING_INDEX), "7.5"));
        // Only the base frequency is edited here, yet the spacing changes, because the computation
        // bound to it resets the spacing.
        assertTrue(l_engine.edit(ConfigFixture.element(2, BASE_FREQ_INDEX), "851.0125"));
        assertEquals("6.25", ConfigFixture.element(2, CHAN_SPACING_INDEX).get_current_value());
    }

    @Test
    void offsetMustBeOnTheBandsStep() throws Exception
    {
        ConfigEngine l_engine = ConfigFixture.read();
        // -45100 kHz is 180.4 steps of 250 kHz and is refused; -45250 kHz is 181 steps and is
        // accepted.
        assertFalse(l_engine.edit(ConfigFixture.element(1, SCR_TX_RX_OFFSET_INDEX), "-45100"));
        assertTrue(l_engine.edit(ConfigFixture.element(1, SCR_TX_RX_OFFSET_INDEX), "-45250"));
        // Element 3's offset is checked against the channel spacing. With a 12.5 kHz spacing, for
        // example, 5006.25 is 400.5 steps and 5012.5 is 401.
        assertFalse(l_engine.edit(ConfigFixture.element(3, SCR_TX_RX_OFFSET_INDEX), "5006.25"));
        assertTrue(l_engine.edit(ConfigFixture.element(3, SCR_TX_RX_OFFSET_INDEX), "5012.5"));
        // The test only checks that both refusal texts are among the recorded messages, not which
        // edit produced which.
        assertTrue(ConfigFixture.MESSAGES.contains("Invalid Value. Please Enter A Value That Is In Increments Of 250 kHz"));
        assertTrue(ConfigFixture.MESSAGES.contains("Invalid Value. Please Enter A Value That Is Divisible By The Channel Spacing"));
    }

    @Test
    void identifierEnableDisablesAndEnablesTheElement() throws Exception
    {
        ConfigEngine l_engine = ConfigFixture.read();
        // Element 2 starts enabled (state 1), so the drop to 0 below comes from the edit.
        assertEquals(1, ConfigFixture.element(2, BASE_FREQ_INDEX).get_field_state());
        assertTrue(l_engine.edit(ConfigFixture.element(2, IDENTIFIER_ENABLE_INDEX), "0"));
        for (int i : new int[] { BASE_FREQ_INDEX, CHAN_SPACING_INDEX, SCR_TX_RX_OFFSET_INDEX, RX_BANDWIDTH_INDEX })
            assertEquals(0, ConfigFixture.element(2, i).get_field_state(), "column " + i);
        // Setting the enable to 1 on element 5 turns its base frequency field back on.
        assertTrue(l_engine.edit(ConfigFixture.element(5, IDENTIFIER_ENABLE_INDEX), "1"));
        assertEquals(1, ConfigFixture.element(5, BASE_FREQ_INDEX).get_field_state());
    }

    @Test
    void saveMapsOffsetAndEnableToTheirSnmpFields() throws Exception
    {
        ConfigEngine l_engine = ConfigFixture.read();
        // Element 2's offset goes beyond 64 MHz, and element 2 is then disabled at 312, so the
        // save maps its offset to the fixed value.
        assertTrue(l_engine.edit(ConfigFixture.element(2, SCR_TX_RX_OFFSET_INDEX), "-70000"));
        assertTrue(l_engine.edit(ConfigFixture.element(3, SCR_TX_RX_OFFSET_INDEX), "-5000"));
        assertTrue(l_engine.edit(ConfigFixture.element(2, IDENTIFIER_ENABLE_INDEX), "0"));
        // The temporary file is only a target for save and is deleted at the end.
        File l_file = File.createTempFile("isc", ".cfg");

        assertTrue(l_engine.save(l_file));

        // disabled element with an offset beyond 64 MHz: -45 MHz; enabled element: its own offset
        assertEquals("-45000000", ConfigFixture.element(2, SNMP_TX_RX_OFFSET_INDEX).get_current_value());
        // -5000 kHz is saved as -5000000, which is 1000 times the edited value.
        assertEquals("-5000000", ConfigFixture.element(3, SNMP_TX_RX_OFFSET_INDEX).get_current_value());
        assertEquals("2", ConfigFixture.element(2, VALID_FLAG_INDEX).get_current_value());
        l_file.delete();
    }
}
