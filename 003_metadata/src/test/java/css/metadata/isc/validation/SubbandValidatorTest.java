/*
 * SubbandValidator on read and on edits of the radio / talkgroup subband tables, and on write: a
 * first row in error keeps the configuration from being written.
 */
package css.metadata.isc.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import css.core.util.popup.PopupProperties;
import org.junit.jupiter.api.Test;
import pnm.config.configwindow.XField;
import pnm.config.engine.ConfigEngine;
import sim.Mib;

/**
 * Subband rows are looked up by field and row; each row's get_change_indicator shows 1 for changed
 * and 2 for an error.
 */
class SubbandValidatorTest
{
    private static XField cell(String g_name, int g_row)
    {
        return ConfigFixture.field("isc_sub_band", g_name, g_row);
    }

    @Test
    void readCountsEntriesAndDisablesUnusedRows() throws Exception
    {
        ConfigFixture.read();
        // Both entry counts are derived on read from the device rows.
        assertEquals("2", cell("subbandRadioNumEntriesFld", 0).get_current_value());
        assertEquals("2", cell("subbandTgNumEntriesFld", 0).get_current_value());
        // The last used row's upper bound is ffffff, the top of the range; rows after the count
        // are disabled (row state 0).
        assertEquals("ffffff", cell("subbandUpRestRadioId", 2).get_current_value());
        assertEquals(1, cell("subbandLowRestRadioId", 2).getRow().get_row_state());
        assertEquals(0, cell("subbandLowRestRadioId", 3).getRow().get_row_state());
        assertEquals(0, cell("subbandLowRestTgId", 32).getRow().get_row_state());
    }

    @Test
    void lowerBoundEditMovesThePreviousUpperBound() throws Exception
    {
        ConfigEngine l_engine = ConfigFixture.read();
        assertTrue(l_engine.edit(cell("subbandLowRestRadioId", 2), "200000"));
        // Setting row 2's lower bound to 200000 moves row 1's upper bound to one less in hex,
        // 1fffff, and marks both rows as changed.
        assertEquals("1fffff", cell("subbandUpRestRadioId", 1).get_current_value());
        assertEquals(1, cell("subbandLowRestRadioId", 1).getRow().get_change_indicator());
        assertEquals(1, cell("subbandLowRestRadioId", 2).getRow().get_change_indicator());
        assertTrue(l_engine.edit(cell("subbandLowRestTgId", 2), "4000"));
        // The talkgroup table follows the same rule: 4000 minus one is 3fff.
        assertEquals("3fff", cell("subbandUpRestTgId", 1).get_current_value());
    }

    @Test
    void zeroLowerBoundAfterTheFirstRowIsAnError() throws Exception
    {
        ConfigEngine l_engine = ConfigFixture.read();
        // The return value is not asserted; the rule under test is that the row is flagged with
        // change indicator 2 and the field is marked invalid.
        l_engine.edit(cell("subbandLowRestRadioId", 2), "000000");
        assertTrue(ConfigFixture.MESSAGES.contains("Value Must Be Greater Than 0."));
        assertEquals(2, cell("subbandLowRestRadioId", 2).getRow().get_change_indicator());
        assertEquals(0, cell("subbandLowRestRadioId", 2).get_is_valid());
    }

    @Test
    void firstRowInErrorStopsTheWrite() throws Exception
    {
        ConfigEngine l_engine = ConfigFixture.read();
        Mib.put("1.3.6.1.4.1.161.3.9.5.1.1.2.1", Integer.valueOf(0x100));   // the device's first radio subband starts above 0
        // The device's first radio subband start is changed and then read again, so the validator
        // runs on read with a first row that starts above 0.
        assertTrue(l_engine.readFromDevice());
        assertEquals(2, cell("subbandLowRestRadioId", 1).getRow().get_change_indicator());
        // A window holding a row in error blocks the whole write with the window_has_error popup
        // text.
        assertFalse(l_engine.writeToDevice());
        assertTrue(ConfigFixture.MESSAGES.contains(PopupProperties.getText("window_has_error")), ConfigFixture.MESSAGES.toString());
    }

    @Test
    void entryCountChangeEnablesOrDisablesRows() throws Exception
    {
        ConfigEngine l_engine = ConfigFixture.read();
        // Raising the count to 3 enables row 3, and that new last row takes the upper bound
        // ffffff.
        assertTrue(l_engine.edit(cell("subbandRadioNumEntriesFld", 0), "3"));
        assertEquals(1, cell("subbandLowRestRadioId", 3).getRow().get_row_state());
        assertEquals("ffffff", cell("subbandUpRestRadioId", 3).get_current_value());
        assertTrue(l_engine.edit(cell("subbandRadioNumEntriesFld", 0), "1"));
        // Lowering the count to 1 gives row 1 the top bound and disables row 2.
        assertEquals("ffffff", cell("subbandUpRestRadioId", 1).get_current_value());
        assertEquals(0, cell("subbandLowRestRadioId", 2).getRow().get_row_state());
    }
}
