/*
 * CSS host stand-in (not the CSS application's code): PNM configuration engine, written from the
 * callers in 003_metadata. Loads a configuration metadata file (windows, fields, tables, types,
 * validators, computations, buttons, read / write validators), keeps the fields in memory and runs:
 * read from the device, the edit path, write to the device and save to a file.
 */
package pnm.config.engine;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import pnm.config.configmetadata.ConfigurationFields;
import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.Field;
import pnm.config.configwindow.FieldValidatorIfc;
import pnm.config.configwindow.TableRow;
import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.core.AttributeType;
import pnm.config.core.BasicSnmpView;
import pnm.config.core.EnumValue;
import pnm.config.core.SnmpMap;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import pnm.config.misc.AbstractConfigButtonAppln;
import pnm.config.misc.Convert;
import pnm.ui.PnmDialog;
import pnm.ui.UIMainWindow;
import pnm.util.Audit;
import pnm.util.EngineUtilities;

public class ConfigEngine
{
    /** The ISC configuration metadata shipped in 003_metadata. */
    public static final String ISC_METADATA = "css/metadata/isc/validation/isc_configuration.txt";
    public static final String WRITE_OPERATION = "write configuration to device";
    public static final String SAVE_OPERATION = "save";
    private static final String FILE = "ConfigEngine";

    private static ConfigEngine c_engine;

    private final Vector m_windows = new Vector();
    /** window -> Vector of Object[] {tab or null, XField} or {tab or null, table name, Vector rows}. */
    private final Hashtable m_layouts = new Hashtable();
    /** extra SNMP names: name -> String[] {oid, type, instance}. */
    private final Hashtable m_snmpNames = new Hashtable();
    private final Vector m_objectTypes = new Vector();
    private final Hashtable m_tabs = new Hashtable();
    private final Hashtable m_buttons = new Hashtable();
    private final Hashtable m_frames = new Hashtable();
    private final Hashtable m_readOnly = new Hashtable();
    /** Fields whose computations run now, on this thread. */
    private final ThreadLocal<java.util.Set> m_running = ThreadLocal.withInitial(java.util.HashSet::new);
    /** Running fields whose computations set them again, asking for their computations. */
    private final ThreadLocal<java.util.Set> m_rerun = ThreadLocal.withInitial(java.util.HashSet::new);
    private final DeviceAccess m_device = new DeviceAccess();
    private final ExecutorService m_worker = Executors.newSingleThreadExecutor(r -> {
        Thread l_thread = new Thread(r, "pnm-config-worker");
        l_thread.setDaemon(true);
        return l_thread;
    });
    private ObjectValidatorIfc m_readValidator;
    private ObjectValidatorIfc m_writeValidator;
    private boolean m_showFrames = false;
    private boolean m_read = false;

    public static synchronized ConfigEngine getEngine()
    {
        return c_engine;
    }

    /** Loads the metadata resource from the class path; it replaces any engine loaded before. */
    public static synchronized ConfigEngine load(String g_resource) throws IOException
    {
        InputStream l_in = ConfigEngine.class.getClassLoader().getResourceAsStream(g_resource);
        if (l_in == null)
        {
            l_in = ClassLoader.getSystemResourceAsStream(g_resource);
        }
        if (l_in == null)
        {
            throw new IOException("configuration metadata not found: " + g_resource);
        }
        Window.clear();
        Field.clear();
        EnumValue.clear();
        c_engine = new ConfigEngine();
        try (BufferedReader l_reader = new BufferedReader(new InputStreamReader(l_in, "UTF-8")))
        {
            c_engine.parse(l_reader);
        }
        return c_engine;
    }

    /** Loads the ISC metadata and wires Tools > Read / Write configuration and File > Save of the main window. */
    public static void install(final UIMainWindow g_window)
    {
        try
        {
            final ConfigEngine l_engine = load(ISC_METADATA);
            l_engine.m_showFrames = true;
            action(g_window, "Read_Configuration_From_Device", () -> l_engine.readFromDevice());
            action(g_window, "Write_Configuration_To_Device", () -> l_engine.writeToDevice());
            JMenuItem l_save = g_window.getActionItem("Save");
            if (l_save != null)
            {
                l_save.addActionListener(e -> {
                    JFileChooser l_chooser = new JFileChooser();
                    if (l_chooser.showSaveDialog(g_window) == JFileChooser.APPROVE_OPTION)
                    {
                        final File l_file = l_chooser.getSelectedFile();
                        l_engine.m_worker.submit(() -> l_engine.locked(() -> l_engine.save(l_file)));
                    }
                });
            }
        }
        catch (IOException e)
        {
            Audit.error(FILE, "no configuration: " + e);
        }
    }

    private static void action(UIMainWindow g_window, String g_item, final Runnable g_job)
    {
        JMenuItem l_item = g_window.getActionItem(g_item);
        if (l_item != null)
        {
            final ConfigEngine l_engine = c_engine;
            l_item.addActionListener(e -> l_engine.m_worker.submit(() -> l_engine.locked(g_job)));
        }
    }

    private void locked(Runnable g_job)
    {
        EngineUtilities.getMainApplicationWindow().lockWindow();
        try
        {
            g_job.run();
        }
        catch (RuntimeException e)
        {
            e.printStackTrace();
        }
        finally
        {
            EngineUtilities.getMainApplicationWindow().unlockWindow();
        }
    }

    /** Runs a job on the engine's worker thread (off the Swing thread), in order. */
    public void submit(Runnable g_job)
    {
        m_worker.submit(() -> {
            try
            {
                g_job.run();
            }
            catch (RuntimeException e)
            {
                e.printStackTrace();
            }
        });
    }

    // ------------------------------------------------------------------ metadata

    private void parse(BufferedReader g_reader) throws IOException
    {
        String l_package = "";
        XWindow l_window = null;
        String l_tab = null;
        HashMap l_table = null;
        String l_line;
        while ((l_line = g_reader.readLine()) != null)
        {
            l_line = l_line.trim();
            if (l_line.length() == 0 || l_line.startsWith("#"))
            {
                continue;
            }
            String[] l_tokens = l_line.split("\\s+");
            HashMap l_attrs = new HashMap();
            for (int i = 2; i < l_tokens.length; i++)
            {
                int l_eq = l_tokens[i].indexOf('=');
                if (l_eq > 0)
                {
                    String l_key = l_tokens[i].substring(0, l_eq);
                    String l_value = l_tokens[i].substring(l_eq + 1);
                    boolean l_text = l_key.equals("label") || l_key.equals("title") || l_key.matches("-?\\d+");
                    l_attrs.put(l_key, l_text ? l_value.replace('_', ' ') : l_value);
                }
            }
            String l_kind = l_tokens[0];
            String l_name = l_tokens.length > 1 ? l_tokens[1] : "";
            if (!l_kind.equals("col") && !l_kind.equals("compute") && l_table != null)
            {
                finishTable(l_window, l_tab, l_table);
                l_table = null;
            }
            if (l_kind.equals("package"))
            {
                l_package = l_name + ".";
            }
            else if (l_kind.equals("readvalidator"))
            {
                m_readValidator = (ObjectValidatorIfc) instance(l_package, l_name);
            }
            else if (l_kind.equals("writevalidator"))
            {
                m_writeValidator = (ObjectValidatorIfc) instance(l_package, l_name);
            }
            else if (l_kind.equals("oid"))
            {
                m_snmpNames.put(l_name, new String[] { l_tokens[2], l_tokens[3], (String) l_attrs.get("instance") });
            }
            else if (l_kind.equals("type"))
            {
                parseType(l_name, l_tokens[2], l_attrs);
            }
            else if (l_kind.equals("window"))
            {
                l_window = new XWindow(l_name, (String) l_attrs.getOrDefault("title", l_name));
                m_windows.add(l_window);
                m_layouts.put(l_window, new Vector());
                l_tab = null;
            }
            else if (l_kind.equals("tab"))
            {
                l_tab = l_name;
                m_tabs.put(l_name, Boolean.TRUE);
            }
            else if (l_kind.equals("field") || l_kind.equals("button"))
            {
                XField l_field = newField(l_name, l_kind.equals("button") ? null : l_tokens[2], l_window, null,
                                          l_tab != null ? l_tab : l_window.get_window_name(), l_attrs, l_package);
                if (l_kind.equals("button"))
                {
                    l_field.setButtonClass(l_tokens[2].indexOf('.') > 0 ? l_tokens[2] : l_package + l_tokens[2]);
                }
                l_window.getFields().add(l_field);
                ((Vector) m_layouts.get(l_window)).add(new Object[] { l_tab, l_field });
            }
            else if (l_kind.equals("table"))
            {
                l_table = l_attrs;
                l_table.put("name", l_name);
                l_table.put("cols", new Vector());
                l_table.put("package", l_package);
            }
            else if (l_kind.equals("col"))
            {
                l_attrs.put("name", l_name);
                l_attrs.put("type", l_tokens[2]);
                ((Vector) l_table.get("cols")).add(l_attrs);
            }
            else if (l_kind.equals("compute"))
            {
                l_window.getComputations().add(new Object[] { instance(l_package, l_name),
                    ((String) l_attrs.get("in")).split(","), l_attrs.get("to") });
            }
            else
            {
                throw new IOException("unknown metadata line: " + l_line);
            }
        }
        if (l_table != null)
        {
            finishTable(l_window, l_tab, l_table);
        }
    }

    private void parseType(String g_name, String g_kind, HashMap g_attrs)
    {
        int l_dataType = g_kind.equals("enum") ? AttributeType.ENUMERATED : g_kind.equals("string") ? AttributeType.STRING
                       : g_kind.equals("decimal") ? AttributeType.DECIMAL : g_kind.equals("hex") ? AttributeType.HEX
                       : AttributeType.INTEGER;
        new AttributeType(g_name, l_dataType, new BigDecimal((String) g_attrs.getOrDefault("scale", "1")),
                          Integer.parseInt((String) g_attrs.getOrDefault("width", "0")));
        for (Object l_key : g_attrs.keySet())
        {
            if (((String) l_key).matches("-?\\d+"))
            {
                new EnumValue(g_name, Integer.parseInt((String) l_key), (String) g_attrs.get(l_key));
            }
        }
    }

    private XField newField(String g_name, String g_type, XWindow g_window, TableRow g_row, String g_group,
                            HashMap g_attrs, String g_package)
    {
        String l_default = (String) g_attrs.getOrDefault("default", "");
        if (l_default.equals("#") && g_row != null)
        {
            l_default = Integer.toString(g_row.getIndex());
        }
        XField l_field = new XField(g_name, g_type, g_window, g_row, g_group, (String) g_attrs.get("oid"), l_default,
                                    !"no".equals(g_attrs.get("edit")));
        l_field.set_display("0".equals(g_attrs.get("display")) ? 0 : 1);
        l_field.set_field_state("0".equals(g_attrs.get("state")) ? 0 : 1);
        if ("ro".equals(g_attrs.get("access")))
        {
            m_readOnly.put(l_field, Boolean.TRUE);
        }
        if (g_attrs.get("validator") != null)
        {
            l_field.setValidator((FieldValidatorIfc) g_attrs.get("validatorInstance"));
            if (l_field.getValidator() == null)
            {
                l_field.setValidator((FieldValidatorIfc) instance(g_package, (String) g_attrs.get("validator")));
                g_attrs.put("validatorInstance", l_field.getValidator());
            }
        }
        if (ConfigurationFields.getByKeys(g_name) == null)
        {
            new ConfigurationFields(g_name, (String) g_attrs.getOrDefault("label", g_name));
        }
        return l_field;
    }

    private void finishTable(XWindow g_window, String g_tab, HashMap g_table)
    {
        String l_name = (String) g_table.get("name");
        String l_objectType = (String) g_table.getOrDefault("otype", l_name + "OType");
        Vector l_cols = (Vector) g_table.get("cols");
        Vector l_rows = new Vector();
        String l_package = (String) g_table.getOrDefault("package", "");
        int l_count = Integer.parseInt((String) g_table.get("rows"));
        for (int r = 1; r <= l_count; r++)
        {
            TableRow l_row = new TableRow(l_name, l_objectType, r);
            for (int c = 0; c < l_cols.size(); c++)
            {
                HashMap l_col = (HashMap) l_cols.get(c);
                XField l_cell = newField((String) l_col.get("name"), (String) l_col.get("type"), g_window, l_row,
                                         l_name, l_col, l_package);
                l_row.getCells().add(l_cell);
                g_window.getTableFields().add(l_cell);
            }
            l_rows.add(l_row);
            g_window.getRows().add(l_row);
        }
        if (!m_objectTypes.contains(l_objectType))
        {
            m_objectTypes.add(l_objectType);
        }
        ((Vector) m_layouts.get(g_window)).add(new Object[] { g_tab, l_name, l_rows });
    }

    private Object instance(String g_package, String g_class)
    {
        String l_class = g_class.indexOf('.') > 0 ? g_class : g_package + g_class;
        try
        {
            ClassLoader l_loader = Thread.currentThread().getContextClassLoader();
            return Class.forName(l_class, true, l_loader != null ? l_loader : ClassLoader.getSystemClassLoader())
                        .getDeclaredConstructor().newInstance();
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException("metadata names a class that can't be made: " + l_class, e);
        }
    }

    // ------------------------------------------------------------------ model

    public Vector getLayout(XWindow g_window) { return (Vector) m_layouts.get(g_window); }

    public XWindow getWindow(String g_name)
    {
        for (int i = 0; i < m_windows.size(); i++)
        {
            if (((XWindow) m_windows.get(i)).get_window_name().equalsIgnoreCase(g_name))
            {
                return (XWindow) m_windows.get(i);
            }
        }
        return null;
    }

    /** A scalar of the window, or the cell of that column in row g_row (1 first). */
    public XField getField(String g_window, String g_name, int g_row)
    {
        XWindow l_window = getWindow(g_window);
        if (g_row <= 0)
        {
            return l_window.getField(g_name);
        }
        Vector l_cells = getColumn(l_window, g_name);
        return g_row <= l_cells.size() ? (XField) l_cells.get(g_row - 1) : null;
    }

    /** The cells of the column of that name, one a row in row order. */
    public Vector getColumn(XWindow g_window, String g_name)
    {
        Vector l_cells = new Vector();
        Vector l_fields = g_window.getTableFields();
        for (int i = 0; i < l_fields.size(); i++)
        {
            if (((XField) l_fields.get(i)).get_field_name().equalsIgnoreCase(g_name))
            {
                l_cells.add(l_fields.get(i));
            }
        }
        return l_cells;
    }

    public boolean isTabEnabled(String g_tab)
    {
        return !Boolean.FALSE.equals(m_tabs.get(g_tab));
    }

    public void setTabState(String g_tab, boolean g_enabled)
    {
        m_tabs.put(g_tab, Boolean.valueOf(g_enabled));
        refreshAll();
    }

    /** The field of that name in row g_row, else the scalar of that name in g_window. */
    private static XField find(XWindow g_window, TableRow g_row, String g_name)
    {
        if (g_row != null)
        {
            for (int i = 0; i < g_row.getCells().size(); i++)
            {
                if (((XField) g_row.getCells().get(i)).get_field_name().equalsIgnoreCase(g_name))
                {
                    return (XField) g_row.getCells().get(i);
                }
            }
        }
        return g_window.getField(g_name);
    }

    /** Stores a value as the field's current value and updates its indicators and window (no computations). */
    public void store(XField g_field, String g_value)
    {
        g_field.set_current_value(g_value);
        XWindow l_window = g_field.getWindow();
        if (l_window.get_populating_window() == 0)
        {
            g_field.set_modified(g_field.get_current_value().equals(g_field.get_saved_value()) ? 0 : 1);
            g_field.set_change_indicator(g_field.get_is_valid() == 0 ? 2 : g_field.get_modified());
            TableRow l_row = g_field.getRow();
            if (l_row != null)
            {
                int l_indicator = 0;
                for (int i = 0; i < l_row.getCells().size(); i++)
                {
                    l_indicator = Math.max(l_indicator, ((XField) l_row.getCells().get(i)).get_change_indicator());
                }
                l_row.set_change_indicator(l_indicator);
                l_row.set_modified(l_indicator == 0 ? 0 : 1);
            }
        }
        refresh(l_window);
    }

    /** A programmatic set (Set_Value, "fld3__set_value"): store, then the computations when asked. */
    public void setValue(XField g_field, String g_value, boolean g_runDependencies)
    {
        store(g_field, g_value);
        if (g_runDependencies)
        {
            runComputations(g_field);
        }
    }

    /**
     * Runs the window's computations that take the field as input; inputs of a table cell are read in
     * its row. A result is set on the computation's target field, while the window is being filled
     * from the device only on a target the device doesn't hold. Results don't run further computations,
     * and a field whose computations are running doesn't run them again when they set it; when they
     * set it to another value and ask for its computations, these run once more after them.
     */
    public void runComputations(XField g_field)
    {
        if (!m_running.get().add(g_field))
        {
            m_rerun.get().add(g_field);
            return;
        }
        try
        {
            String l_value = g_field.get_current_value();
            runComputationsOf(g_field);
            if (m_rerun.get().remove(g_field) && !l_value.equals(g_field.get_current_value()))
            {
                runComputationsOf(g_field);
            }
        }
        finally
        {
            m_running.get().remove(g_field);
            m_rerun.get().remove(g_field);
        }
    }

    private void runComputationsOf(XField g_field)
    {
        XWindow l_window = g_field.getWindow();
        Vector l_computations = l_window.getComputations();
        for (int i = 0; i < l_computations.size(); i++)
        {
            Object[] l_computation = (Object[]) l_computations.get(i);
            String[] l_inputs = (String[]) l_computation[1];
            boolean l_takes = false;
            for (int j = 0; j < l_inputs.length; j++)
            {
                l_takes |= l_inputs[j].equalsIgnoreCase(g_field.get_field_name());
            }
            if (!l_takes)
            {
                continue;
            }
            Vector l_values = new Vector();
            for (int j = 0; j < l_inputs.length; j++)
            {
                XField l_input = find(l_window, g_field.getRow(), l_inputs[j]);
                l_values.add(l_inputs[j]);
                l_values.add(l_input == null ? "" : l_input.get_current_value());
            }
            Object[] l_result;
            try
            {
                l_result = ((ComputationIfc) l_computation[0]).compute(l_values, l_window);
            }
            catch (RuntimeException e)
            {
                e.printStackTrace();
                continue;
            }
            XField l_target = l_computation[2] == null ? null : find(l_window, g_field.getRow(), (String) l_computation[2]);
            if (l_target != null && l_result != null && l_result.length > 1 && l_result[1] != null
                && (l_window.get_populating_window() == 0 || l_target.getOid() == null))
            {
                store(l_target, String.valueOf(l_result[1]));
            }
        }
    }

    /**
     * The edit path: stores the typed value as current, runs the field's validator ({FALSE, msg}
     * restores the old value and shows msg), then the computations that take the field as input.
     * Returns false when the value was refused.
     */
    public boolean edit(XField g_field, String g_value)
    {
        String l_old = g_field.get_current_value();
        AttributeType l_type = AttributeType.getByKeys(g_field.get_field_type());
        if (g_field.get_field_state() == 0 || !g_field.isEditable())
        {
            PnmDialog.error(EngineUtilities.getMainApplicationWindow(), "invalid_field_state");
            refresh(g_field.getWindow());
            return false;
        }
        if (l_type != null && l_type.isNumeric() && l_type.get_data_type() != AttributeType.ENUMERATED
            && g_field.getValidator() == null)
        {
            try
            {
                Convert.uiValToDBVal(l_type.get_name(), g_value);
            }
            catch (RuntimeException e)
            {
                PnmDialog.error(EngineUtilities.getMainApplicationWindow(), "invalid_numeric_value");
                refresh(g_field.getWindow());
                return false;
            }
        }
        store(g_field, g_value);
        if (g_field.getValidator() != null)
        {
            Object[] l_result = g_field.getValidator().validate(g_field.getWindow(), g_field, g_value);
            if (!Boolean.TRUE.equals(l_result[0]))
            {
                store(g_field, l_old);
                PnmDialog.error(EngineUtilities.getMainApplicationWindow(), (String) l_result[1]);
                return false;
            }
            if (l_result[1] != null)
            {
                PnmDialog.info(EngineUtilities.getMainApplicationWindow(), (String) l_result[1]);
            }
        }
        runComputations(g_field);
        return true;
    }

    /** A button field was pressed: its application (one a class) gets the window's key, on its own thread. */
    public void pressButton(final XField g_field)
    {
        new Thread(() -> {
            try
            {
                AbstractConfigButtonAppln l_appln;
                synchronized (m_buttons)
                {
                    l_appln = (AbstractConfigButtonAppln) m_buttons.get(g_field.getButtonClass());
                    if (l_appln == null)
                    {
                        l_appln = (AbstractConfigButtonAppln) instance("", g_field.getButtonClass());
                        m_buttons.put(g_field.getButtonClass(), l_appln);
                    }
                }
                l_appln.configButtonPressed(g_field.get_window_id());
            }
            catch (RuntimeException e)
            {
                e.printStackTrace();
            }
        }, "pnm-config-button").start();
    }

    // ------------------------------------------------------------------ device and file

    /** Every field and extra name the device holds, as rows {name, OID, Byte type} (columns by column OID). */
    private Object[][] oidRows()
    {
        Hashtable l_rows = new Hashtable();
        for (Enumeration e = Field.getInstances(); e.hasMoreElements();)
        {
            XField l_field = (XField) e.nextElement();
            if (l_field.getOid() != null)
            {
                l_rows.put(l_field.get_field_name(), new Object[] { l_field.get_field_name(), l_field.getOid(),
                    Byte.valueOf((byte) (isNumeric(l_field) ? 2 : 4)) });
            }
        }
        for (Enumeration e = m_snmpNames.keys(); e.hasMoreElements();)
        {
            String l_name = (String) e.nextElement();
            String[] l_oid = (String[]) m_snmpNames.get(l_name);
            l_rows.put(l_name, new Object[] { l_name, l_oid[0], Byte.valueOf((byte) (l_oid[1].equals("string") ? 4 : 2)) });
        }
        return (Object[][]) l_rows.values().toArray(new Object[0][]);
    }

    private static boolean isNumeric(XField g_field)
    {
        AttributeType l_type = AttributeType.getByKeys(g_field.get_field_type());
        return l_type != null && l_type.isNumeric();
    }

    private static String toUi(XField g_field, Object g_raw)
    {
        if (g_raw instanceof Number)
        {
            return Convert.dbValToUIVal(g_field.get_field_type(), ((Number) g_raw).intValue());
        }
        return g_raw == null ? g_field.getDefault() : g_raw.toString().trim();
    }

    /**
     * Tools > Read_Configuration_From_Device: fills every window from the device (computations run
     * while filling), marks the values saved, then calls the read validator. Returns false on a device error.
     */
    public boolean readFromDevice()
    {
        for (int w = 0; w < m_windows.size(); w++)
        {
            ((XWindow) m_windows.get(w)).set_populating_window(1);
        }
        showFrames();
        try
        {
            m_device.register(oidRows());
            for (int w = 0; w < m_windows.size(); w++)
            {
                XWindow l_window = (XWindow) m_windows.get(w);
                Vector l_read = new Vector();
                readScalars(l_window, l_read);
                Vector l_layout = getLayout(l_window);
                for (int i = 0; i < l_layout.size(); i++)
                {
                    Object[] l_item = (Object[]) l_layout.get(i);
                    if (l_item[1] instanceof String)
                    {
                        readTable((Vector) l_item[2], l_read);
                    }
                }
                for (int i = 0; i < l_read.size(); i++)
                {
                    runComputations((XField) l_read.get(i));
                }
                l_window.set_populating_window(0);
            }
        }
        catch (DeviceAccess.DeviceException e)
        {
            for (int w = 0; w < m_windows.size(); w++)
            {
                ((XWindow) m_windows.get(w)).set_populating_window(0);
            }
            PnmDialog.error(EngineUtilities.getMainApplicationWindow(), "Unable to read the configuration from the device: " + e.getMessage());
            return false;
        }
        for (Enumeration e = Field.getInstances(); e.hasMoreElements();)
        {
            XField l_field = (XField) e.nextElement();
            l_field.set_saved_value(l_field.get_current_value());
            l_field.set_modified(0);
            l_field.set_change_indicator(0);
            l_field.set_is_valid(1);
        }
        for (int w = 0; w < m_windows.size(); w++)
        {
            Vector l_rows = ((XWindow) m_windows.get(w)).getRows();
            for (int i = 0; i < l_rows.size(); i++)
            {
                ((TableRow) l_rows.get(i)).set_change_indicator(0);
                ((TableRow) l_rows.get(i)).set_row_state(1);
            }
        }
        m_read = true;
        refreshAll();
        if (m_readValidator != null)
        {
            m_readValidator.validate(new Object[] { ((XWindow) m_windows.get(0)).get_window_name() });
        }
        refreshAll();
        status("Configuration read from the device");
        return true;
    }

    private void readScalars(XWindow g_window, Vector g_read) throws DeviceAccess.DeviceException
    {
        Vector l_fields = new Vector();
        for (int i = 0; i < g_window.getFields().size(); i++)
        {
            XField l_field = (XField) g_window.getFields().get(i);
            if (l_field.getOid() != null)
            {
                l_fields.add(l_field);
            }
            else if (l_field.getButtonClass() == null)
            {
                l_field.set_current_value(l_field.getDefault());
            }
        }
        if (l_fields.isEmpty())
        {
            return;
        }
        String[] l_names = new String[l_fields.size()];
        String[] l_types = new String[l_fields.size()];
        for (int i = 0; i < l_names.length; i++)
        {
            l_names[i] = ((XField) l_fields.get(i)).get_field_name();
            l_types[i] = isNumeric((XField) l_fields.get(i)) ? "Integer" : "String";
        }
        Object[] l_values = m_device.get(l_names, l_types);
        for (int i = 0; i < g_window.getFields().size(); i++)
        {
            XField l_field = (XField) g_window.getFields().get(i);
            int l_index = l_fields.indexOf(l_field);
            if (l_index >= 0)
            {
                store(l_field, toUi(l_field, l_values[l_index]));
            }
            g_read.add(l_field);
        }
    }

    private void readTable(Vector g_rows, Vector g_read) throws DeviceAccess.DeviceException
    {
        Vector l_first = ((TableRow) g_rows.get(0)).getCells();
        Vector l_names = new Vector();
        Vector l_types = new Vector();
        for (int c = 0; c < l_first.size(); c++)
        {
            XField l_cell = (XField) l_first.get(c);
            if (l_cell.getOid() != null)
            {
                l_names.add(l_cell.get_field_name());
                l_types.add(isNumeric(l_cell) ? "Integer[]" : "String[]");
            }
        }
        Object[][] l_columns = l_names.isEmpty() ? new Object[0][]
            : m_device.walk((String[]) l_names.toArray(new String[0]), (String[]) l_types.toArray(new String[0]));
        for (int r = 0; r < g_rows.size(); r++)
        {
            Vector l_cells = ((TableRow) g_rows.get(r)).getCells();
            for (int c = 0; c < l_cells.size(); c++)
            {
                XField l_cell = (XField) l_cells.get(c);
                int l_index = l_names.indexOf(l_cell.get_field_name());
                Object l_raw = l_index >= 0 && l_columns[l_index] != null && r < l_columns[l_index].length
                               ? l_columns[l_index][r] : null;
                store(l_cell, l_index >= 0 ? toUi(l_cell, l_raw) : l_cell.getDefault());
                g_read.add(l_cell);
            }
        }
    }

    /**
     * Tools > Write_Configuration_To_Device: the write validator decides (and no window it marked in
     * error); on true every field the device holds is set on it, except tables whose SnmpMap or
     * BasicSnmpView the validator deleted.
     */
    public boolean writeToDevice()
    {
        resetObjectMaps();
        if (!readFirst())
        {
            return false;
        }
        if ((m_writeValidator != null && !m_writeValidator.validate(new Object[] { WRITE_OPERATION })) || windowHasError())
        {
            return false;
        }
        try
        {
            m_device.register(oidRows());
            for (Enumeration e = Field.getInstances(); e.hasMoreElements();)
            {
                XField l_field = (XField) e.nextElement();
                TableRow l_row = l_field.getRow();
                if (l_field.getOid() == null || m_readOnly.containsKey(l_field)
                    || (l_row != null && !(SnmpMap.exists(l_row.getObjectType())
                                           && BasicSnmpView.exists(l_row.getObjectType()))))
                {
                    continue;
                }
                String l_db = Convert.uiValToDBVal(l_field.get_field_type(), l_field.get_current_value());
                m_device.set(l_field.get_field_name(), l_row == null ? null : "." + l_row.getIndex(),
                             isNumeric(l_field) ? "Integer" : "String",
                             isNumeric(l_field) ? Integer.valueOf(l_db) : l_db);
            }
        }
        catch (DeviceAccess.DeviceException | RuntimeException e)
        {
            PnmDialog.error(EngineUtilities.getMainApplicationWindow(), "write_failed");
            Audit.error(FILE, "write: " + e);
            return false;
        }
        markSaved();
        status("Configuration written to the device");
        return true;
    }

    /** A window the validators marked in error (Window.set_window_has_error) stops write and save. */
    private boolean windowHasError()
    {
        for (int i = 0; i < m_windows.size(); i++)
        {
            if (((XWindow) m_windows.get(i)).get_window_has_error() != 0)
            {
                PnmDialog.error(EngineUtilities.getMainApplicationWindow(), "window_has_error");
                return true;
            }
        }
        return false;
    }

    /** Write and save need a configuration read before: until then the windows hold only defaults. */
    private boolean readFirst()
    {
        if (!m_read)
        {
            PnmDialog.error(EngineUtilities.getMainApplicationWindow(), "Please read the configuration from the device first.");
        }
        return m_read;
    }

    private void resetObjectMaps()
    {
        SnmpMap.clear();
        BasicSnmpView.clear();
        for (int i = 0; i < m_objectTypes.size(); i++)
        {
            new SnmpMap((String) m_objectTypes.get(i));
            new BasicSnmpView((String) m_objectTypes.get(i));
        }
    }

    /** File > Save: the write validator ("save") decides, as for write; on true every field is written to the file. */
    public boolean save(File g_file)
    {
        if (!readFirst())
        {
            return false;
        }
        if ((m_writeValidator != null && !m_writeValidator.validate(new Object[] { SAVE_OPERATION })) || windowHasError())
        {
            return false;
        }
        try (PrintWriter l_out = new PrintWriter(new FileWriter(g_file)))
        {
            l_out.println("# PNM configuration");
            for (Enumeration e = Field.getInstances(); e.hasMoreElements();)
            {
                XField l_field = (XField) e.nextElement();
                if (l_field.getButtonClass() == null)
                {
                    l_out.println(((XWindow) l_field.get_window_id()).get_window_name() + "." + l_field.get_field_name()
                                  + (l_field.getRow() == null ? "" : "." + l_field.getRow().getIndex())
                                  + "=" + l_field.get_current_value());
                }
            }
        }
        catch (IOException e)
        {
            PnmDialog.error(EngineUtilities.getMainApplicationWindow(), "save_failed");
            return false;
        }
        markSaved();
        status("Configuration saved to " + g_file);
        return true;
    }

    private void markSaved()
    {
        for (Enumeration e = Field.getInstances(); e.hasMoreElements();)
        {
            XField l_field = (XField) e.nextElement();
            l_field.set_saved_value(l_field.get_current_value());
            l_field.set_modified(0);
            if (l_field.get_change_indicator() == 1)
            {
                l_field.set_change_indicator(0);
            }
            if (l_field.getRow() != null && l_field.getRow().get_change_indicator() == 1)
            {
                l_field.getRow().set_change_indicator(0);
            }
        }
        refreshAll();
    }

    /** The device's values of the named objects (window fields or extra names), as screen strings. */
    public String[] getDeviceFieldValues(String[] g_names) throws DeviceAccess.DeviceException
    {
        m_device.register(oidRows());
        String[] l_values = new String[g_names.length];
        for (int i = 0; i < g_names.length; i++)
        {
            String[] l_extra = (String[]) m_snmpNames.get(g_names[i]);
            String l_type = l_extra != null ? l_extra[1] : "int";
            if (l_extra != null && l_extra[2] != null)
            {
                Object[][] l_column = m_device.walk(new String[] { g_names[i] },
                                                    new String[] { l_type.equals("string") ? "String[]" : "Integer[]" });
                int l_instance = Integer.parseInt(l_extra[2]);
                l_values[i] = l_column[0].length >= l_instance ? String.valueOf(l_column[0][l_instance - 1]) : null;
            }
            else
            {
                l_values[i] = String.valueOf(m_device.get(new String[] { g_names[i] },
                                             new String[] { l_type.equals("string") ? "String" : "Integer" })[0]);
            }
        }
        return l_values;
    }

    /** The device's rows of the named columns: [row][name]. */
    public String[][] getDeviceTableFields(String[] g_names) throws DeviceAccess.DeviceException
    {
        m_device.register(oidRows());
        String[] l_types = new String[g_names.length];
        for (int i = 0; i < g_names.length; i++)
        {
            l_types[i] = "Integer[]";
            for (Enumeration e = Field.getInstances(); e.hasMoreElements();)
            {
                XField l_field = (XField) e.nextElement();
                if (l_field.get_field_name().equals(g_names[i]) && !isNumeric(l_field))
                {
                    l_types[i] = "String[]";
                }
            }
        }
        Object[][] l_columns = m_device.walk(g_names, l_types);
        String[][] l_rows = new String[l_columns.length == 0 ? 0 : l_columns[0].length][g_names.length];
        for (int r = 0; r < l_rows.length; r++)
        {
            for (int c = 0; c < g_names.length; c++)
            {
                l_rows[r][c] = r < l_columns[c].length ? String.valueOf(l_columns[c][r]) : null;
            }
        }
        return l_rows;
    }

    // ------------------------------------------------------------------ frames

    private void status(String g_text)
    {
        if (m_showFrames)
        {
            EngineUtilities.getMainApplicationWindow().getStatusBar().update(g_text);
        }
    }

    private void showFrames()
    {
        if (!m_showFrames)
        {
            return;
        }
        UIMainWindow.runOnSwing(() -> {
            for (int w = m_windows.size() - 1; w >= 0; w--)
            {
                XWindow l_window = (XWindow) m_windows.get(w);
                if (m_frames.get(l_window) == null)
                {
                    ConfigFrame l_frame = new ConfigFrame(this, l_window);
                    m_frames.put(l_window, l_frame);
                    EngineUtilities.getMainApplicationWindow().getDesktop().add(l_frame);
                    l_frame.setLocation(30 * w, 30 * w);
                    l_frame.setVisible(true);
                }
            }
        });
    }

    public ConfigFrame getFrame(XWindow g_window)
    {
        return (ConfigFrame) m_frames.get(g_window);
    }

    /** Brings the window's frame up to date with its fields (on the Swing thread, later). */
    public void refresh(XWindow g_window)
    {
        ConfigFrame l_frame = (ConfigFrame) m_frames.get(g_window);
        if (l_frame != null)
        {
            l_frame.refreshLater();
        }
    }

    public void refreshAll()
    {
        for (int w = 0; w < m_windows.size(); w++)
        {
            refresh((XWindow) m_windows.get(w));
        }
    }
}
