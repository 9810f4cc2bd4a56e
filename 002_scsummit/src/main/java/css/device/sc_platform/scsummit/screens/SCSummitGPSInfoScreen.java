package css.device.sc_platform.scsummit.screens;

import css.core.screens.tools.StatusBarListener;
import css.core.util.CssConstants;
import css.core.util.DateAndTimeConversion;
import css.core.util.popup.ErrorPopup;
import css.device.common.screens.GenericScreen;
import css.device.common.screens.GenericScreenMaker;
import css.device.common.util.CommonTableModel;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import pnm.ui.UIInternalFrame;
import pnm.util.Audit;

/**
 * GUI class that is responsible for displaying the GPS information which
 * includes the location and other characteristics of the current Site
 * Controller.
 * 
 */
public class SCSummitGPSInfoScreen extends GenericScreen
{

    /**
     * Raw positions are offset milliarcseconds. 90 * 3600 * 1000 = 324,000,000, so a latitude of
     * exactly this value is the equator. Likewise 180 * 3600 * 1000 = 648,000,000 marks zero
     * longitude. Values above the offset are north or east, and values below it are south or west.
     */
    private final int ZERO_DEGREE_LATPOS = 324000000; // corresponding to 90
                                                      // degree

    private final int ZERO_DEGREE_LOGPOS = 648000000; // corresponding to 180
                                                      // degree

    private final String NO_FIX = "No Fix";

    /**
     * Receiver status texts for codes 2 to 4; No Fix above is code 1.
     */
    private final String TWOD_FIX = "2D Fix";

    private final String THREED_FIX = "3D Fix";

    private final String PROPAGATION_MODE = "Propagation Mode";

    /**
     * Channel mode texts, used in this order for mode codes 1 to 9 by updateGPSChannelTable().
     */
    private final String CODE_SEARCH = "Code Search";

    private final String CODE_ACQUIRE = "Code Acquire";

    private final String AUTOMATIC_GAIN = "Automatic Gain Control Set";

    private final String POSITION_REQUEST = "Position Request Acquire";

    private final String BIT_SYNC = "Bit Sync Detect";

    private final String MESSAGE_SYNC = "Message Sync Detect";

    private final String SAT_TIME_AVAILABLE = "Satellite Time Available";

    private final String EPHEMERIS_ACQ = "Ephemeris Acquire";

    private final String AVAILABLE = "Available for position";

    // string used in defining file and class name for auditing purposes
    private static final String FILE = "SCSummitGPSInfoScreen";

    // The control buttons' text.
    private final String c_buttontxt = "Refresh";

    // The controls' (labels and textboxes) tooltip text.
    private final String c_gpslatitudeposTooltip = "The current latitude position of the GPS receiver.";

    private final String c_gpslongitudeposTooltip = "The current longitude position of the GPS receiver.";

    private final String c_gpsestimatedaltitudeTooltip = "The current Altitude of the GPS receiver.";

    private final String c_gpsdatetimeTooltip = "The current date and time.";

    private final String c_gpsdopTooltip = "A higher DOP indicates the current satellite locations are providing inferior measurements.";

    private final String c_gpstrackedsatellitesTooltip = "The current number of tracked satellites.";

    private final String c_gpsreceiverstatusTooltip = "The GPS Receiver Status.";

    private final String c_gpschannelsvidTooltip = "The Space Vehicle Identification Number.";

    private final String c_gpschannelmodeTooltip = "The GPS channel mode.";

    private final String c_gpschannelsignalTooltip = "GPS Channel Signal Strength.";

    // Status bar text
    private final String c_buttonTooltip = "Get the latest GPS information from the Site Controller.";

    private final String c_buttonStatusMessage = "Click this button to get the latest GPS information from the Site Controller.";

    private final String c_gpschanneltitletxt = "GPS Channel";

    // Columns Names of Table
    private String[] c_columnNames = { "GPS Channel SVID",
            "GPS Channel Mode", "GPS Channel Signal Strength (dB-Hz)" };

    // GPS Channel attributes
    private String m_gpsChannelSVID[] = { "", "", "", "", "", "", "", "", "",
            "", "", "" };

    /**
     * All three channel arrays have twelve entries, one per channel row of the table.
     */
    private String m_gpsChannelMode[] = { "", "", "", "", "", "", "", "", "",
            "", "", "" };

    private String m_gpsChannelSignalStrength[] = { "", "", "", "", "", "",
            "", "", "", "", "", "" };

    // Object Array - Table Data
    private final Object[][] m_gpsChannelData = new Object[][] {
            { m_gpsChannelSVID[0], m_gpsChannelMode[0],
                    m_gpsChannelSignalStrength[0] },

            { m_gpsChannelSVID[1], m_gpsChannelMode[1],
                    m_gpsChannelSignalStrength[1] },

            { m_gpsChannelSVID[2], m_gpsChannelMode[2],
                    m_gpsChannelSignalStrength[2] },

            { m_gpsChannelSVID[3], m_gpsChannelMode[3],
                    m_gpsChannelSignalStrength[3] },

            { m_gpsChannelSVID[4], m_gpsChannelMode[4],
                    m_gpsChannelSignalStrength[4] },

            { m_gpsChannelSVID[5], m_gpsChannelMode[5],
                    m_gpsChannelSignalStrength[5] },

            { m_gpsChannelSVID[6], m_gpsChannelMode[6],
                    m_gpsChannelSignalStrength[6] },

            { m_gpsChannelSVID[7], m_gpsChannelMode[7],
                    m_gpsChannelSignalStrength[7] },

            { m_gpsChannelSVID[8], m_gpsChannelMode[8],
                    m_gpsChannelSignalStrength[8] },

            { m_gpsChannelSVID[9], m_gpsChannelMode[9],
                    m_gpsChannelSignalStrength[9] },

            { m_gpsChannelSVID[10], m_gpsChannelMode[10],
                    m_gpsChannelSignalStrength[10] },

            { m_gpsChannelSVID[11], m_gpsChannelMode[11],
                    m_gpsChannelSignalStrength[11] } };

    // The Refresh Jbutton
    public JButton m_refreshButton = new JButton();

    // Declarations of GUI elements
    private JTable m_gpschanneltable;

    private JLabel m_gpslatitudeposvalue;

    private JLabel m_gpslongitudevalue;

    private JLabel m_gpsestimatedaltitudevalue;

    private JLabel m_datetimevalue;

    private JLabel m_gpscurrentdopvalue;

    private JLabel m_gpstrackedsatellitesvalue;

    private JLabel m_gpsreceiverstatusvalue;

    // The status bar listener.
    private StatusBarListener m_statusBarListener;

    private ErrorPopup m_errPopup = new ErrorPopup();

    // Declaration of global variables used in the screen
    private boolean m_gpschannelerror = false;

    /**
     * Set when updateGPSInformation() reports an error, and read by updateGPSChannelTable() to
     * avoid a second popup. It is cleared by resetFlag() and at the start of each
     * updateGPSInformation().
     */
    private boolean m_gpsinfoerror = false;

    /**
     * These fields hold the results of the last position conversion. The converters write them and
     * the update methods read them straight after.
     */
    private int degreeLatValue = 0;

    private int minuteLatValue = 0;

    private int secondLatValue = 0;

    private String latPos = " ";

    private int degreeLongValue = 0;

    private int minuteLongValue = 0;

    private int secondLongValue = 0;

    private String longPos = " ";

    /**
     * Set only from the tracked satellite value. It starts at 0, which leaves the channel table
     * empty.
     */
    private int m_numberTrackedSat = 0;

    /**
     * Constructor method for SCSummitGPSInfoScreen.
     */
    public SCSummitGPSInfoScreen()
    {
        super();

        // begin constructor
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
                "Enter constructor method");

        // end constructor
        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
                "Exit constructor()");
    }

    /**
     * Build the GUI for this screen. Register the refresh button with the
     * status bar to provide context sensitive help functionality.
     * 
     * @param window
     *            the window that is creating and displaying this component.
     * @param listener
     *            the status bar that will be updated as needed.
     * @param g_screenMaker
     *            the class responsible for managing and building the screen.
     */
    public void buildScreen( Object window, StatusBarListener listener,
            GenericScreenMaker g_screenMaker )
    {
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
                "Enter buildScreen");
        // The window must be a UIInternalFrame; any other object fails this cast.
        super.m_window = (UIInternalFrame) window;
        super.m_screenMaker = g_screenMaker;
        // Column 1 holds the labels and column 2 the values, in rows 1 to 7. The channel panel
        // spans both columns in row 8, and the refresh button sits in row 9.
        setLayout(new GridBagLayout());

        // GPS Latitude Position Label
        JLabel gpslatitudeposLbl = new JLabel();
        gpslatitudeposLbl.setText("GPS Current Latitude Position");
        gpslatitudeposLbl.setToolTipText(c_gpslatitudeposTooltip);
        add(gpslatitudeposLbl, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 10, 0), 0, 0));

        // GPS Longitude Label
        JLabel gpslongitudeposLbl = new JLabel();
        gpslongitudeposLbl.setText("GPS Current Longitude Position");
        gpslongitudeposLbl.setToolTipText(c_gpslongitudeposTooltip);
        add(gpslongitudeposLbl, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 10, 0), 0, 0));

        // GPS Estimated Altitude Label
        JLabel estimatedaltitudeLbl = new JLabel();
        estimatedaltitudeLbl.setText("GPS Current Estimated Altitude (m)");
        estimatedaltitudeLbl.setToolTipText(c_gpsestimatedaltitudeTooltip);
        add(estimatedaltitudeLbl, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 10, 0), 0, 0));

        // Date/Time Label
        JLabel gpsDateTimeLbl = new JLabel();
        gpsDateTimeLbl.setText("GPS Current Date/Time");
        gpsDateTimeLbl.setToolTipText(c_gpsdatetimeTooltip);
        add(gpsDateTimeLbl, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 10, 0), 0, 0));

        // GPS Current DOP Label
        JLabel gpscurrentdopLbl = new JLabel();
        gpscurrentdopLbl.setText("GPS Current DOP");
        gpscurrentdopLbl.setToolTipText(c_gpsdopTooltip);
        add(gpscurrentdopLbl, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 10, 0), 0, 0));

        // GPS Number of Tracked Satellite Label
        JLabel gpstrackedsatellitesLbl = new JLabel();
        gpstrackedsatellitesLbl.setText("GPS Number Of Tracked Satellites");
        gpstrackedsatellitesLbl.setToolTipText(c_gpstrackedsatellitesTooltip);
        add(gpstrackedsatellitesLbl, new GridBagConstraints(1, 6, 1, 1, 0.0,
                0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 10, 0), 0, 0));

        // GPS Receiver Status Label
        JLabel gpsreceiverstatusLbl = new JLabel();
        gpsreceiverstatusLbl.setText("GPS Receiver Status");
        gpsreceiverstatusLbl.setToolTipText(c_gpsreceiverstatusTooltip);
        add(gpsreceiverstatusLbl, new GridBagConstraints(1, 7, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 10, 0), 0, 0));

        // GPS Current Latitude Position Value
        m_gpslatitudeposvalue = new JLabel("");
        m_gpslatitudeposvalue.setSize(15, 0);

        add(m_gpslatitudeposvalue, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,
                        20, 10, 0), 0, 0));

        // GPS Current Longitude Value
        m_gpslongitudevalue = new JLabel("");
        m_gpslongitudevalue.setSize(15, 0);

        add(m_gpslongitudevalue, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,
                        20, 10, 0), 0, 0));

        // GPS Current Estimated Altitude Value
        m_gpsestimatedaltitudevalue = new JLabel("");
        m_gpsestimatedaltitudevalue.setSize(15, 0);
        add(m_gpsestimatedaltitudevalue, new GridBagConstraints(2, 3, 1, 1,
                0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 20, 10, 0), 0, 0));

        // GPS Current Date/Time Value
        m_datetimevalue = new JLabel("");
        m_datetimevalue.setSize(40, 1);
        add(m_datetimevalue, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,
                        20, 10, 0), 0, 0));

        // GPS Current DOP Value
        m_gpscurrentdopvalue = new JLabel("");
        m_gpscurrentdopvalue.setSize(40, 1);

        add(m_gpscurrentdopvalue, new GridBagConstraints(2, 5, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,
                        20, 10, 0), 0, 0));

        // GPS Number of Tracked Satellite Value
        m_gpstrackedsatellitesvalue = new JLabel("");
        m_gpstrackedsatellitesvalue.setSize(40, 1);
        add(m_gpstrackedsatellitesvalue, new GridBagConstraints(2, 6, 1, 1,
                0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 20, 10, 0), 0, 0));

        // GPS Receiver Status Value
        m_gpsreceiverstatusvalue = new JLabel("");
        m_gpsreceiverstatusvalue.setSize(40, 1);

        add(m_gpsreceiverstatusvalue, new GridBagConstraints(2, 7, 1, 1, 0.0,
                0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 20, 10, 0), 0, 0));

        // Inner Panel - For GPS Channel
        JPanel gpschannelpanel = new JPanel();
        gpschannelpanel.setLayout(new GridBagLayout());

        // Border & Border title of GPS Channel Panel
        Border etchedBorder = BorderFactory.createEtchedBorder(Color.white,
                new Color(148, 145, 140));

        TitledBorder gpschannelPanelBorder = new TitledBorder(etchedBorder,
                c_gpschanneltitletxt);

        gpschannelpanel.setBorder(gpschannelPanelBorder);

        add(gpschannelpanel, new GridBagConstraints(1, 8, 2, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(10, 0, 0, 0), 0, 0));

        // GPS Channel Table
        m_gpschanneltable = new JTable();

        DefaultTableModel tableModel = new CommonTableModel();

        // The twelve rows of m_gpsChannelData fix the table at twelve channels.
        tableModel.setDataVector(m_gpsChannelData, c_columnNames);

        m_gpschanneltable.setModel(tableModel);
        m_gpschanneltable.setShowHorizontalLines(true);
        m_gpschanneltable.setShowVerticalLines(true);
        // Disabling the table makes it display only; cells are written from code through
        // setValueAt.
        m_gpschanneltable.setEnabled(false);

        // Disable the column movement
        m_gpschanneltable.getTableHeader().setReorderingAllowed(false);

        JScrollPane gpschanneltableScrollPane = new JScrollPane(
                m_gpschanneltable);
        gpschanneltableScrollPane.setPreferredSize(new Dimension(650, 230));

        gpschannelpanel.add(gpschanneltableScrollPane, new GridBagConstraints(
                0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));

        // install tooltips for the table header
        TableCellRenderer tableHeader1 = m_gpschanneltable.getColumnModel()
                .getColumn(0).getHeaderRenderer();

        if ( tableHeader1 instanceof DefaultTableCellRenderer )
        {
            ((DefaultTableCellRenderer) tableHeader1)
                    .setToolTipText(c_gpschannelsvidTooltip);
        }

        TableCellRenderer tableHeader2 = m_gpschanneltable.getColumnModel()
                .getColumn(1).getHeaderRenderer();

        if ( tableHeader2 instanceof DefaultTableCellRenderer )
        {
            ((DefaultTableCellRenderer) tableHeader2)
                    .setToolTipText(c_gpschannelmodeTooltip);
        }

        TableCellRenderer tableHeader3 = m_gpschanneltable.getColumnModel()
                .getColumn(2).getHeaderRenderer();

        if ( tableHeader3 instanceof DefaultTableCellRenderer )
        {
            ((DefaultTableCellRenderer) tableHeader3)
                    .setToolTipText(c_gpschannelsignalTooltip);
        }

        // Refresh Button to refresh the top-level panel
        add(m_refreshButton, new GridBagConstraints(1, 9, 2, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,
                        0, 0, 20), 0, 0));
        m_refreshButton.setToolTipText(c_buttonTooltip);
        m_refreshButton.setText(c_buttontxt);

        // Register the button with the status bar so the status bar text
        // can be updated.
        listener.registerComponent(m_refreshButton, c_buttonStatusMessage);

        // Must come after all value labels and the table exist, because initialize() writes to
        // them.
        initialize();

        // Hide the window when it is closed
        super.m_window
                .setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
                "Exit buildScreen()");

    } // buildscreen()

    /**
     * Clear the displayed GPS values and the channel table.
     */
    public void initialize()
    {

        // begin initialize
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
                "Enter initialize()");
        // Clearing both flags lets the next refresh report its own errors.
        resetFlag();

        // Reset entire GPS Information Table.
        m_gpslatitudeposvalue.setText(" ");
        m_gpslongitudevalue.setText(" ");
        m_gpsestimatedaltitudevalue.setText(" ");
        m_datetimevalue.setText(" ");
        m_gpscurrentdopvalue.setText(" ");
        m_gpstrackedsatellitesvalue.setText(" ");
        m_gpsreceiverstatusvalue.setText(" ");
        // Table
        resetChannelTable();

        // end initialize
        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
                "Exit initialize()");
    } // initialize()

    /**
     * Reset or clear the Data of GPS Channel Table
     */
    private void resetChannelTable()
    {

        // begin resetChannelTable
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
                "Enter resetChannelTable()");
        // Uses the table's own row and column counts, so all twelve rows are blanked whether or
        // not they were filled before.
        for ( int row = 0; row < m_gpschanneltable.getRowCount(); row++ )
            for ( int col = 0; col < m_gpschanneltable.getColumnCount(); col++ )
                m_gpschanneltable.setValueAt(" ", row, col);
        // end resetChannelTable
        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
                "Exit resetChannelTable()");
    } // resetChannelTable()

    /**
     * Reset the gps error flags to false.
     */
    public void resetFlag()
    {

        // begin resetFlag
        m_gpschannelerror = false;
        m_gpsinfoerror = false;

    } // resetFlag()

    /**
     * Update method to obtain the update GPS Information from remote agent.
     * GPS Information includes current Latitude & Longitude Position,
     * Estimated Altitude, Date/Time Message and the current DOP.
     * 
     * @param g_error
     *            - Error code
     * @param g_instance
     *            - Instance of the remote agent
     * @param g_latPos
     *            - Latitude Position
     * @param g_longPos
     *            - Longitude Position
     * @param g_altitude
     *            - EstimatedAltitude
     * @param g_timeMessage
     *            - Date/Time Message
     * @param g_gpsDOP
     *            - GPS Current DOP
     * @param g_trackedSatellites
     *            - Number of Tracked Satellites
     * @param g_receiverStatus
     *            - GPS Receiver Status
     */
    public void updateGPSInformation( int g_error, Integer[] g_instance,
            Integer[] g_latPos, Integer[] g_longPos, Integer[] g_altitude,
            Integer[] g_timeMessage, Integer[] g_gpsDOP,
            Integer[] g_trackedSatellites, Integer[] g_receiverStatus )
    {
        Audit
                .audit(
                        CssConstants.AUDIT_APP_ENTER_METHOD,
                        FILE,
                        "Enter updateGPSInformation arguments: g_error = "
                                + g_error + " scInstance = " + g_instance
                                + " scGPSInitialLatPos = " + g_latPos
                                + "scGPSCurrentTimeMessage = " + g_timeMessage
                                + "scGPSCurrDOP = " + g_gpsDOP
                                + "scGPSNumOfTrackedSat = "
                                + g_trackedSatellites
                                + "scGPSChannelReceiverStatus = "
                                + g_receiverStatus);

        // Cleared first so that a failure from an earlier refresh does not hide a new channel
        // table error.
        m_gpsinfoerror = false;
        if ( g_error == 0 )
        {
            // Set cursor to hourglass
            super.m_window.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            // The wait cursor and window lock set here are not released in this method. Only
            // updateGPSChannelTable() unlocks the window and restores the default cursor, so a
            // successful call here is expected to be followed by that call.
            super.m_window.lockWindow();

            // Conditional Statements on receiving response
            // GPS Current Latitude Position Value
            if ( g_latPos.length != 0 )
            {
                // An empty array means that value was not returned. Its label keeps its previous
                // text while the other values are still updated.
                updateGPSLatPos(g_latPos[0]);
            }
            // GPS Current Longitude Value
            if ( g_longPos.length != 0 )
            {
                updateGPSLongPos(g_longPos[0]);
            }
            // GPS Current Estimated Altitude Value
            if ( g_altitude.length != 0 )
            {
                updateGPSEstimatedAltitude(g_altitude[0]);
            }
            // GPS Current Date/Time Message Value
            if ( g_timeMessage.length != 0 )
            {
                updateDateTime(g_timeMessage[0]);
            }
            // GPS Current DOP Value
            if ( g_gpsDOP.length != 0 )
            {
                updategpsDOP(g_gpsDOP[0]);
            }
            // GPS Number of Tracked Satellite Value
            if ( g_trackedSatellites.length != 0 )
            {
                // Also stores the count that bounds the channel table loop.
                updategpsTrackedSatellites(g_trackedSatellites[0]);
            }
            // GPS Current Receiver Status Value
            if ( g_receiverStatus.length != 0 )
            {
                updateReceiverStatus(g_receiverStatus[0]);
            }
        }

        // Every array must be non-null, since its length is read even when g_error is nonzero. Any
        // error code or empty array gives one popup and sets the flag, even though the values that
        // were present have already been shown.
        if ( g_error != 0
                || g_latPos.length == 0 || g_longPos.length == 0
                || g_altitude.length == 0
                || g_timeMessage.length == 0 || g_gpsDOP.length == 0
                || g_trackedSatellites.length == 0
                || g_receiverStatus.length == 0 )
        {
            Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE,
                    "Error in getting Site Controller Parameters");
            popupError(GET_ERROR_FOR_SITE_CONTROLLER_PARAMS);
            // This flag stops updateGPSChannelTable() from showing a second popup for the same
            // refresh.
            m_gpsinfoerror = true;
        }

        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
                "Exit updateGPSInformation");
    } // updateGPSInformation()

    /**
     * Method to Update the GPS Channel Table which includes GPS Channel SVID,
     * Mode and Signal Strength
     * 
     * @param g_error
     *            - Error Code
     * @param g_instance
     *            - Channel numbers (1-based table rows)
     * @param g_svid
     *            - Channel SVID
     * @param g_mode
     *            - Channel Mode
     * @param g_signalStrength
     *            - Channel Signal Strength
     */
    public void updateGPSChannelTable( int g_error, Integer[] g_instance,
            Integer[] g_svid, Integer[] g_mode, Integer[] g_signalStrength )
    {
        Audit
                .audit(
                        CssConstants.AUDIT_APP_ENTER_METHOD,
                        FILE,
                        "Enter updateGPSChannelTable arguments: g_error = "
                                + g_error + " g_instance= " + g_instance
                                + " scGPSChannelSVID = " + g_svid
                                + "scGPSChannelMode = " + g_mode
                                + "scGPSChannelSignalStrength = " + g_signalStrength);

        m_gpschannelerror = false;

        // Every cell is blanked first, so channels not reported in this response show as empty
        // rows. On error the table stays empty.
        resetChannelTable();

        // No error in the received GPS response
        if ( g_error == 0 )
        {
            // Set cursor to hourglass
            super.m_window.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            super.m_window.lockWindow();

            // The loop bound is the satellite count stored by the last updateGPSInformation()
            // call, so that call must come first or a stale count is used. Before any update the
            // count is 0 and no rows are filled. g_instance, g_svid, g_mode and g_signalStrength
            // must each hold at least that many entries.
            for ( int row = 0; row < m_numberTrackedSat; row++ )
            {
                if ( row == m_numberTrackedSat )
                {
                    break;
                }
                // Channel numbers are 1-based and map to table rows 0 to 11, so channel 1 goes to
                // row 0. A channel outside 1 to 12 has no row in the twelve-row table.
                int row_num = g_instance[row].intValue();
                row_num = row_num - 1;

                m_gpschanneltable.setValueAt(g_svid[row], row_num, 0);

                // The mode is unboxed here, so a null entry throws. Codes outside 1 to 9 leave the
                // mode cell blank from the reset above.
                switch ( g_mode[row] )
                {
                case 1:
                    m_gpschanneltable.setValueAt(CODE_SEARCH, row_num, 1);
                    break;

                case 2:
                    m_gpschanneltable.setValueAt(CODE_ACQUIRE, row_num, 1);
                    break;

                case 3:
                    m_gpschanneltable.setValueAt(AUTOMATIC_GAIN, row_num, 1);
                    break;

                case 4:
                    m_gpschanneltable.setValueAt(POSITION_REQUEST, row_num, 1);
                    break;

                case 5:
                    m_gpschanneltable.setValueAt(BIT_SYNC, row_num, 1);
                    break;

                case 6:
                    m_gpschanneltable.setValueAt(MESSAGE_SYNC, row_num, 1);
                    break;

                case 7:
                    m_gpschanneltable.setValueAt(SAT_TIME_AVAILABLE, row_num,
                            1);
                    break;

                case 8:
                    m_gpschanneltable.setValueAt(EPHEMERIS_ACQ, row_num, 1);
                    break;

                case 9:
                    m_gpschanneltable.setValueAt(AVAILABLE, row_num, 1);
                    break;
                }
                m_gpschanneltable.setValueAt(g_signalStrength[row], row_num, 2);
            }

            // Releases the lock and wait cursor taken here and in updateGPSInformation().
            super.m_window.unlockWindow();
            super.m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
        else
        // Pop-up error
        {
            super.m_window.unlockWindow();
            super.m_window.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            Audit.audit(CssConstants.AUDIT_UNEXPECTED_CONDITION, FILE,
                    "Error in getting Site Controller Parameters");
            // When updateGPSInformation() has already shown the error for this refresh, no second
            // popup is shown. One refresh therefore produces at most one error popup.
            if ( m_gpsinfoerror == true ) // Error was already reported by
                // updateGPSInformation()
            {
                // Do nothing
            }
            else
            // Pop-up error
            {
                popupError(GET_ERROR_FOR_SITE_CONTROLLER_PARAMS);
                m_gpschannelerror = true;
            }
        }
        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
                "Exit updateGPSChannelTable");
    } // updateGPSChannelTable()

    /**
     * This method is used by updateGPSLatPos() method to convert the latitude
     * position received from GPS and convert to the required format.
     * 
     * @param g_pos
     *            - Current GPS Latitude Position
     */
    private void gpsLatPositionConverter( Integer g_pos )
    {
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
                "Enter gpsLatPositionConverter argument: g_pos= "
                        + g_pos.toString());

        int degree = 0;
        int minute = 0;
        int second = 0;
        int fraction = 0;
        // This is the distance from the zero-degree offset in milliseconds of arc, and the
        // hemisphere letter below carries the direction. For example, a raw 369,296,000 gives
        // 45,296,000.
        fraction = StrictMath.abs(g_pos.intValue() - ZERO_DEGREE_LATPOS);

        // Exactly on the offset the position is 0 degrees with a blank hemisphere letter instead
        // of N or S.
        if ( g_pos.intValue() == ZERO_DEGREE_LATPOS )
        {
            degreeLatValue = 0;
            minuteLatValue = 0;
            secondLatValue = 0;
            latPos = " ";

        }
        else
        {
            // Integer division drops the milliseconds, so the seconds shown are truncated, never
            // rounded.
            second = fraction / 1000;

            // Splits whole seconds into degrees, minutes and seconds. 45,296 seconds is 12 degrees
            // (43,200 s), leaving 2,096 s, which is 34 minutes and 56 seconds.
            degree = second / 3600;
            minute = second % 3600;
            second = minute % 60;
            minute = minute / 60;

            degreeLatValue = degree;
            minuteLatValue = minute;
            secondLatValue = second;

            // Below the offset is south and above is north. Equality was handled above, so one of
            // the two letters is always set here.
            if ( g_pos.intValue() < ZERO_DEGREE_LATPOS )
            {
                latPos = "S";
            }

            if ( g_pos.intValue() > ZERO_DEGREE_LATPOS )
            {
                latPos = "N";
            }
        }

        // end gpsLatPositionConverter
        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
                "Exit gpsLatPositionConverter");

    } // gpsLatPositionConverter()

    /**
     * This method is used by updateGPSInformation() method to update the GPS
     * Current Latitude Position Values.
     * 
     * @param g_pos
     *            - The GPS Current Latitude Position Values
     */
    private void updateGPSLatPos( Integer g_pos )
    {
        // begin updateGPSLatPos
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
                "Enter updateGPSLatPos argument: g_pos= " + g_pos.toString());

        String l_degreeLatValue = " ";
        String l_minuteLatValue = " ";
        String l_secondLatValue = " ";

        // The converter stores its results in the degree, minute, second and hemisphere fields,
        // which are read right after, so the call must come before those reads.
        gpsLatPositionConverter(g_pos);

        l_degreeLatValue = String.valueOf(degreeLatValue);
        l_minuteLatValue = String.valueOf(minuteLatValue);
        l_secondLatValue = String.valueOf(secondLatValue);

        // Shown as degrees, minutes, seconds and hemisphere letter; a raw 369,296,000 reads as 12,
        // 34, 56 and N.
        m_gpslatitudeposvalue.setText(l_degreeLatValue + "\u00BA " // degree
                // sign
                + l_minuteLatValue + "' " // minute sign
                + l_secondLatValue + "\" " // second sign
                + latPos);

        // end updateGPSLatPos
        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
                "Exit updateGPSLatPos");
    } // updateGPSLatPos()

    /**
     * This method is used by updateGPSLongPos() method to convert the
     * longitude position received from GPS and convert to the required format.
     * 
     * @param g_longPos
     *            - GPS Current Longitude Position
     */
    private void gpsLongPositionConverter( Integer g_longPos )
    {

        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
                "Enter gpsLongPositionConverter argument: g_pos= "
                        + g_longPos.toString());

        int degree = 0;
        int minute = 0;
        int second = 0;
        int fraction = 0;
        // Same scheme as latitude with a 180-degree offset. A raw 602,704,000 lies 45,296,000
        // below it and shows as 12 degrees 34 minutes 56 seconds W.
        fraction = StrictMath.abs((g_longPos.intValue() - ZERO_DEGREE_LOGPOS));

        if ( g_longPos.intValue() == ZERO_DEGREE_LOGPOS )
        {
            degreeLongValue = 0;
            minuteLongValue = 0;
            secondLongValue = 0;
            longPos = " ";

        }
        else
        {
            // Integer division truncates to whole seconds, as for latitude.
            second = fraction / 1000;

            degree = second / 3600;
            minute = second % 3600;
            second = minute % 60;
            minute = minute / 60;

            degreeLongValue = degree;
            minuteLongValue = minute;
            secondLongValue = second;

            // Below the offset is west and above is east; exactly on it the letter stays blank.
            if ( g_longPos.intValue() < ZERO_DEGREE_LOGPOS )
            {
                longPos = "W";
            }

            if ( g_longPos.intValue() > ZERO_DEGREE_LOGPOS )
            {
                longPos = "E";
            }
        }

        // end gpsLongPositionConverter
        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
                "Exit gpsLongPositionConverter");
    } // gpsLongPositionConverter()

    /**
     * This method is used by updateGPSInformation() method to update the GPS
     * Current Longitude Position Values.
     * 
     * @param g_longPos
     *            - GPS Current Longitude Position
     */
    private void updateGPSLongPos( Integer g_longPos )
    {
        // begin updateGPSLongPos
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
                "Enter updateGPSLongPos argument: g_pos= " + g_longPos.toString());

        String l_degreeLongValue = " ";
        String l_minuteLongValue = " ";

        String l_secondLongValue = " ";

        // The converter fills the longitude fields read on the following lines, so it must run
        // first.
        gpsLongPositionConverter(g_longPos);

        l_degreeLongValue = String.valueOf(degreeLongValue);
        l_minuteLongValue = String.valueOf(minuteLongValue);
        l_secondLongValue = String.valueOf(secondLongValue);

        m_gpslongitudevalue.setText(l_degreeLongValue + "\u00BA " // degree
                // sign
                + l_minuteLongValue + "' " // minute sign
                + l_secondLongValue + "\" " // second sign
                + longPos);

        // end updateGPSLongPos
        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
                "Exit updateGPSLongPos");
    } // updateGPSLongPos()

    /**
     * This method is used by updateGPSInformation() method to update the GPS
     * Current Estimated Altitude Values.
     * 
     * @param g_altitude
     *            - GPS Current Estimated Altitude
     */
    private void updateGPSEstimatedAltitude( Integer g_altitude )
    {
        // begin updateGPSEstimatedAltitude
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
                "Enter updateGPSEstimatedAltitude argument: g_altitude= "
                        + g_altitude.toString());

        double l_altitude = 0;

        String formatted_altitude = " ";

        // The raw value carries a 1000 offset in hundredths of a metre. A raw 151,000 gives
        // 1500.00 m and a raw 0 gives -10.00 m.
        l_altitude = (g_altitude.doubleValue() - 1000) / 100;

        DecimalFormat fourDigitFormat = new DecimalFormat();
        // Exactly two decimal places are always shown, so 1500 gets a trailing .00.
        fourDigitFormat.setMaximumFractionDigits(2);
        fourDigitFormat.setMinimumFractionDigits(2);
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        // Only the decimal separator is fixed to '.'; the other symbols still come from the
        // default locale.
        dfs.setDecimalSeparator('.');
        fourDigitFormat.setDecimalFormatSymbols(dfs);

        formatted_altitude = fourDigitFormat.format(l_altitude);
        m_gpsestimatedaltitudevalue.setText(formatted_altitude);

        // end updateGPSEstimatedAltitude
        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
                "Exit updateGPSEstimatedAltitude");
    } // updateGPSEstimatedAltitude

    /**
     * This method is used by updateGPSInformation() method to update the GPS
     * Current Date/Time Values.
     * 
     * @param g_timeMessage
     *            - GPS Current Date/Time
     */
    private void updateDateTime( Integer g_timeMessage )
    {

        // begin updateDateTime
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
                "Enter updateDateTime argument: g_time= "
                        + g_timeMessage.toString());

        // Get the internal representation of Date
        String dateTimeValue = " ";
        // The same raw value feeds both the date and the time conversion, and the two parts are
        // separated by two spaces.
        dateTimeValue = DateAndTimeConversion.getDate(g_timeMessage.intValue())
                + "  " + DateAndTimeConversion.getTime(g_timeMessage.intValue());
        m_datetimevalue.setText(dateTimeValue);

        // end updateDateTime
        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
                "Exit updateDateTime");
    } // updateDateTime()

    /**
     * This method is used by updateGPSInformation() method to update the GPS
     * Current DOP Values.
     * 
     * @param g_gpsDOP
     *            - GPS Current DOP
     */
    private void updategpsDOP( Integer g_gpsDOP )
    {

        // begin updategpsDOP
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
                "Enter updategpsDOP argument: g_gpsDOP= " + g_gpsDOP.toString());
        float gpsDOP = 0;
        String gpsCurntDOP = " ";

        // The raw DOP is in tenths: 15 shows as 1.5 and 20 as 2.0.
        gpsDOP = g_gpsDOP.floatValue() / 10;
        gpsCurntDOP = String.valueOf(gpsDOP);
        m_gpscurrentdopvalue.setText(gpsCurntDOP);

        // end updategpsDOP
        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
                "Exit updategpsDOP");
    } // updategpsDOP()

    /**
     * This method is used by updateGPSInformation() method to update the
     * Number of GPS Tracked Satellite Values.
     * 
     * @param g_trackedSatellites
     *            - Number of GPS Tracked Satellite
     */
    private void updategpsTrackedSatellites( Integer g_trackedSatellites )
    {

        // begin updategpsTrackedSatellites
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
                "Enter updategpsTrackedSatellites argument: g_trackedSatellites= "
                        + g_trackedSatellites);

        m_gpstrackedsatellitesvalue.setText(g_trackedSatellites.toString());
        // This count bounds the rows written by the next updateGPSChannelTable(). initialize()
        // does not reset it.
        m_numberTrackedSat = g_trackedSatellites.intValue();

        // end updategpsTrackedSatellites
        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
                "Exit updategpsTrackedSatellites");
    } // updategpsTrackedSatellites()

    /**
     * This method is used by updateGPSInformation() method to update the
     * Current GPS Receiver Status Value.
     * 
     * @param g_receiverStatus
     *            - Current Receiver Status
     */
    private void updateReceiverStatus( Integer g_receiverStatus )
    {

        // begin updateReceiverStatus
        Audit.audit(CssConstants.AUDIT_APP_ENTER_METHOD, FILE,
                "Enter updateReceiverStatus argument: g_receiverStatus= "
                        + g_receiverStatus);

        // Codes 1 to 4 map to the four status texts. Any other code leaves the label showing its
        // previous text.
        switch ( g_receiverStatus.intValue() )
        {

        case 1:
            m_gpsreceiverstatusvalue.setText(NO_FIX);
            break;

        case 2:
            m_gpsreceiverstatusvalue.setText(TWOD_FIX);
            break;

        case 3:
            m_gpsreceiverstatusvalue.setText(THREED_FIX);
            break;

        case 4:
            m_gpsreceiverstatusvalue.setText(PROPAGATION_MODE);
            break;
        }

        // end updateReceiverStatus
        Audit.audit(CssConstants.AUDIT_APP_EXIT_METHOD, FILE,
                "Exit updateReceiverStatus");
    } // updateReceiverStatus

} // SCSummitGPSInfoScreen
