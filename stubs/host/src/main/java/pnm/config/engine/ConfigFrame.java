/*
 * CSS host stand-in (not the CSS application's code): PNM configuration engine's view of one window.
 * A plain internal frame: scalar fields (text or combo), buttons and tables, on tabs where the
 * metadata names them. It shows values, enabled state, validity (red) and row indicators
 * (" " clean, "*" changed, "!" error); an edit goes to the engine's edit path on its worker thread.
 */
package pnm.config.engine;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import pnm.config.configmetadata.ConfigurationFields;
import pnm.config.configwindow.TableRow;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.core.AttributeType;
import pnm.config.core.EnumValue;

public class ConfigFrame extends JInternalFrame
{
    private static final String[] INDICATORS = { " ", "*", "!" };
    /** Client property of a text field: the value it last showed. */
    private static final String SHOWN = "shown";

    private final ConfigEngine m_engine;
    private final Vector m_scalars = new Vector();
    private final Vector m_models = new Vector();
    private final LinkedHashMap m_panels = new LinkedHashMap();
    private JTabbedPane m_tabs;
    private boolean m_updating = false;
    private final AtomicBoolean m_pending = new AtomicBoolean(false);

    public ConfigFrame(ConfigEngine g_engine, XWindow g_window)
    {
        super(g_window.getTitle(), true, false, true, true);
        m_engine = g_engine;
        Vector l_layout = g_engine.getLayout(g_window);
        for (int i = 0; i < l_layout.size(); i++)
        {
            Object[] l_item = (Object[]) l_layout.get(i);
            JPanel l_panel = panel((String) l_item[0]);
            if (l_item[1] instanceof XField)
            {
                addScalar(l_panel, (XField) l_item[1]);
            }
            else
            {
                addTable(l_panel, (String) l_item[1], (Vector) l_item[2]);
            }
        }
        if (m_panels.size() == 1 && m_panels.containsKey(""))
        {
            getContentPane().add(new JScrollPane((JPanel) m_panels.get("")), BorderLayout.CENTER);
        }
        else
        {
            m_tabs = new JTabbedPane();
            for (Object l_name : m_panels.keySet())
            {
                m_tabs.addTab(l_name.equals("") ? g_window.getTitle() : (String) l_name,
                              new JScrollPane((JPanel) m_panels.get(l_name)));
            }
            getContentPane().add(m_tabs, BorderLayout.CENTER);
        }
        setSize(760, 460);
        refreshNow();
    }

    private JPanel panel(String g_tab)
    {
        String l_key = g_tab == null ? "" : g_tab;
        JPanel l_panel = (JPanel) m_panels.get(l_key);
        if (l_panel == null)
        {
            l_panel = new JPanel();
            l_panel.setLayout(new BoxLayout(l_panel, BoxLayout.Y_AXIS));
            m_panels.put(l_key, l_panel);
        }
        return l_panel;
    }

    private static String label(XField g_field)
    {
        ConfigurationFields l_label = ConfigurationFields.getByKeys(g_field.get_field_name());
        return l_label == null ? g_field.get_field_name() : l_label.get_field_label_code();
    }

    private static Vector enumLabels(String g_type, boolean g_values)
    {
        Vector l_out = new Vector();
        for (Enumeration e = EnumValue.getInstances(); e.hasMoreElements();)
        {
            EnumValue l_value = (EnumValue) e.nextElement();
            if (l_value.get_attribute_type().equals(g_type))
            {
                l_out.add(g_values ? Integer.toString(l_value.get_value()) : l_value.get_value_label());
            }
        }
        return l_out;
    }

    private static boolean isEnum(XField g_field)
    {
        AttributeType l_type = AttributeType.getByKeys(g_field.get_field_type());
        return l_type != null && l_type.get_data_type() == AttributeType.ENUMERATED;
    }

    private void edit(final XField g_field, final String g_value)
    {
        if (!m_updating && !g_value.equals(g_field.get_current_value()))
        {
            m_engine.submit(() -> m_engine.edit(g_field, g_value));
        }
    }

    private void addScalar(JPanel g_panel, final XField g_field)
    {
        if (g_field.get_display() == 0)
        {
            return;
        }
        JPanel l_row = new JPanel(new FlowLayout(FlowLayout.LEFT));
        final JComponent l_editor;
        if (g_field.getButtonClass() != null)
        {
            JButton l_button = new JButton(label(g_field));
            l_button.addActionListener(e -> m_engine.pressButton(g_field));
            l_editor = l_button;
        }
        else
        {
            JLabel l_label = new JLabel(label(g_field));
            l_label.setPreferredSize(new Dimension(260, 20));
            l_row.add(l_label);
            if (isEnum(g_field))
            {
                final JComboBox l_combo = new JComboBox(enumLabels(g_field.get_field_type(), false));
                final Vector l_values = enumLabels(g_field.get_field_type(), true);
                l_combo.addActionListener(e -> {
                    if (l_combo.getSelectedIndex() >= 0)
                    {
                        edit(g_field, (String) l_values.get(l_combo.getSelectedIndex()));
                    }
                });
                l_editor = l_combo;
            }
            else
            {
                final JTextField l_text = new JTextField(14);
                l_text.addActionListener(e -> {
                    l_text.putClientProperty(SHOWN, l_text.getText());   // handed on: a refresh shows the engine's value
                    edit(g_field, l_text.getText());
                });
                l_text.addFocusListener(new FocusAdapter()
                {
                    public void focusLost(FocusEvent e)
                    {
                        if (!e.isTemporary() && !l_text.getText().equals(l_text.getClientProperty(SHOWN)))
                        {
                            edit(g_field, l_text.getText());
                        }
                    }
                });
                l_editor = l_text;
            }
        }
        l_editor.setName(g_field.get_field_name());
        l_row.add(l_editor);
        l_row.setMaximumSize(new Dimension(Integer.MAX_VALUE, l_row.getPreferredSize().height));
        l_row.setAlignmentX(LEFT_ALIGNMENT);
        g_panel.add(l_row);
        m_scalars.add(new Object[] { g_field, l_editor });
    }

    private void addTable(JPanel g_panel, String g_name, Vector g_rows)
    {
        final Vector l_columns = new Vector();
        Vector l_cells = ((TableRow) g_rows.get(0)).getCells();
        for (int c = 0; c < l_cells.size(); c++)
        {
            if (((XField) l_cells.get(c)).get_display() != 0)
            {
                l_columns.add(Integer.valueOf(c));
            }
        }
        Model l_model = new Model(g_rows, l_columns);
        JTable l_table = new JTable(l_model);
        l_table.setName(g_name);
        l_table.setDefaultRenderer(Object.class, new Renderer(l_model));
        l_table.getColumnModel().getColumn(0).setMaxWidth(20);
        for (int c = 0; c < l_columns.size(); c++)
        {
            XField l_cell = (XField) l_cells.get(((Integer) l_columns.get(c)).intValue());
            if (isEnum(l_cell))
            {
                l_table.getColumnModel().getColumn(c + 1)
                       .setCellEditor(new DefaultCellEditor(new JComboBox(enumLabels(l_cell.get_field_type(), false))));
            }
        }
        l_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        JScrollPane l_scroll = new JScrollPane(l_table);
        l_scroll.setPreferredSize(new Dimension(720, Math.min(330, 24 + 18 * g_rows.size())));
        l_scroll.setBorder(BorderFactory.createTitledBorder(g_name));
        l_scroll.setAlignmentX(LEFT_ALIGNMENT);
        g_panel.add(l_scroll);
        m_models.add(l_model);
    }

    public void refreshLater()
    {
        if (m_pending.compareAndSet(false, true))
        {
            SwingUtilities.invokeLater(() -> {
                m_pending.set(false);
                refreshNow();
            });
        }
    }

    private void refreshNow()
    {
        m_updating = true;
        try
        {
            for (int i = 0; i < m_scalars.size(); i++)
            {
                Object[] l_scalar = (Object[]) m_scalars.get(i);
                XField l_field = (XField) l_scalar[0];
                JComponent l_editor = (JComponent) l_scalar[1];
                l_editor.setEnabled(l_field.get_field_state() == 1 && l_field.isEditable());
                if (l_editor instanceof JTextField)
                {
                    JTextField l_text = (JTextField) l_editor;
                    if (!l_text.hasFocus() || l_text.getText().equals(l_text.getClientProperty(SHOWN)))
                    {
                        l_text.setText(l_field.get_current_value());
                        l_text.putClientProperty(SHOWN, l_field.get_current_value());
                    }
                    l_editor.setBackground(l_field.get_is_valid() == 0 ? Color.PINK : Color.WHITE);
                }
                else if (l_editor instanceof JComboBox)
                {
                    ((JComboBox) l_editor).setSelectedIndex(
                        enumLabels(l_field.get_field_type(), true).indexOf(l_field.get_current_value()));
                }
            }
            for (int i = 0; i < m_models.size(); i++)
            {
                ((Model) m_models.get(i)).fireTableRowsUpdated(0, ((Model) m_models.get(i)).getRowCount() - 1);
            }
            if (m_tabs != null)
            {
                for (int i = 0; i < m_tabs.getTabCount(); i++)
                {
                    m_tabs.setEnabledAt(i, m_engine.isTabEnabled(m_tabs.getTitleAt(i)));
                }
            }
        }
        finally
        {
            m_updating = false;
        }
    }

    private class Model extends AbstractTableModel
    {
        private final Vector m_rows;
        private final Vector m_columns;

        Model(Vector g_rows, Vector g_columns)
        {
            m_rows = g_rows;
            m_columns = g_columns;
        }

        XField cell(int g_row, int g_column)
        {
            return (XField) ((TableRow) m_rows.get(g_row)).getCells().get(((Integer) m_columns.get(g_column - 1)).intValue());
        }

        public int getRowCount() { return m_rows.size(); }
        public int getColumnCount() { return m_columns.size() + 1; }

        public String getColumnName(int g_column)
        {
            return g_column == 0 ? "" : label(cell(0, g_column));
        }

        public Object getValueAt(int g_row, int g_column)
        {
            if (g_column == 0)
            {
                return INDICATORS[Math.max(0, Math.min(2, ((TableRow) m_rows.get(g_row)).get_change_indicator()))];
            }
            XField l_cell = cell(g_row, g_column);
            String l_label = isEnum(l_cell) ? EnumValue.labelOf(l_cell.get_field_type(), l_cell.get_current_value()) : null;
            return l_label != null ? l_label : l_cell.get_current_value();
        }

        public boolean isCellEditable(int g_row, int g_column)
        {
            return g_column > 0 && enabled(g_row, g_column);
        }

        boolean enabled(int g_row, int g_column)
        {
            XField l_cell = cell(g_row, g_column);
            return l_cell.get_field_state() == 1 && l_cell.isEditable() && ((TableRow) m_rows.get(g_row)).get_row_state() == 1;
        }

        public void setValueAt(Object g_value, int g_row, int g_column)
        {
            XField l_cell = cell(g_row, g_column);
            String l_value = String.valueOf(g_value);
            if (isEnum(l_cell))
            {
                int l_index = enumLabels(l_cell.get_field_type(), false).indexOf(l_value);
                l_value = l_index < 0 ? l_value : (String) enumLabels(l_cell.get_field_type(), true).get(l_index);
            }
            edit(l_cell, l_value);
        }
    }

    private static class Renderer extends DefaultTableCellRenderer
    {
        private final Model m_model;

        Renderer(Model g_model)
        {
            m_model = g_model;
        }

        public Component getTableCellRendererComponent(JTable g_table, Object g_value, boolean g_selected,
                                                       boolean g_focus, int g_row, int g_column)
        {
            super.getTableCellRendererComponent(g_table, g_value, g_selected, g_focus, g_row, g_column);
            boolean l_enabled = g_column == 0 || m_model.enabled(g_row, g_column);
            boolean l_invalid = g_column > 0 && m_model.cell(g_row, g_column).get_is_valid() == 0;
            setForeground(l_enabled ? Color.BLACK : Color.GRAY);
            setBackground(l_invalid ? Color.PINK : l_enabled ? Color.WHITE : new Color(235, 235, 235));
            return this;
        }
    }
}
