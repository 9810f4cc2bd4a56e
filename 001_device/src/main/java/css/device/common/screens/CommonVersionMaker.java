/*
 * Configures the version screen: its title, the CommonVersion panel it shows, a 480 by 410 size,
 * and the rule tables that tie an incoming command to that panel's update method.
 */
package css.device.common.screens;

/**
 * Maker class for the CommonVersion panel
 */

public class CommonVersionMaker extends GenericScreenMaker {

    private static final String FILE = "CommonVersionMaker";

    /**
     * Parameterless constructor
     */
    public CommonVersionMaker() {

        super.m_screenName = "Version Screen";
        super.m_gui = new CommonVersion();
        super.m_screenSize_X = 480;
        super.m_screenSize_Y = 410;
        super.m_handle = this;

        // Now tables
        super.m_cmdHandlerRulesTable = new Object[][] { {
                new Integer(1),
                new String[] { "nmaVerIndex", "nmaVerName", "nmaVerString", "nmaVerLocationId",
                        "nmaVerType", "nmaVerFilesetId", "nmaVerOpStatus",
                        "nmaVerState", "nmaVerCurIndex", "nmaVerNextIndex",
                        "nmaVerFallBackIndex","nmaVerSysUpgradeDate", "nmaVerBoxUpgradeDate",
                        "nmaVerActivaionDate","nmaVerObjId" },
                new String[] { "Integer[]", "String[]", "String[]", "Integer[]",
                        "Integer[]", "Integer[]", "Integer[]", "Integer[]",
                        "Integer[]","Integer[]", "Integer[]","Integer[]",
                        "Integer[]","Integer[]","String[]" }, new Integer(1006) } };

        super.m_guiListenerRulesTable = new Object[][] {
                { "INI", new Integer(1), null, null,
                        null, null },
                { "xyz", new Integer(1), null, null,
                        null, null } };

        // Rule 1 names updateVersionParams as the panel method for updates; the fifteen names and
        // types in the command rule above line up in order with that method's array parameters
        // after its error code.
        super.m_guiUpdaterRulesTable = new Object[][] { {
                new Integer(1),
                "updateVersionParams", new String[] { "-1" } } };
    }
}
