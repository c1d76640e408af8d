/*
 * Collects parameters for a star-shaped network in a modal form and passes them to the owning
 * MainWindow's network panel. Unlike the single-route form, it takes three message lengths, one
 * for each of the routes labelled AD, BE and CF, and passes all three to setter overloads that
 * also take the shared rate and delay. jbInit lays out fixed-position fields with defaults and
 * connects OK and Cancel through adapter classes. OK parses the shared values first and then tries
 * the circuit and packet updates separately, so an error in one group leaves the other applied;
 * both buttons finish by hiding the dialog.
 */
package networkmodel;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/* 星型 version of windows for setting network parameters */
public class StarParameterDialog extends JDialog
{
    JPanel panel1 = new JPanel();
    JLabel jLabel1 = new JLabel();
    JTextField SetupTime = new JTextField();
    JTextField TransDelay = new JTextField();
    JLabel jLabel2 = new JLabel();
    JTextField MsgLengthAD = new JTextField();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel3a = new JLabel();
    JLabel  jLabel3b = new JLabel();
    JTextField TransRate = new JTextField();
    JLabel jLabel4 = new JLabel();
    JTextField HeaderSize = new JTextField();
    JLabel jLabel5 = new JLabel();
    JTextField PacketSize = new JTextField();
    JLabel jLabel6 = new JLabel();
    JLabel jLabel7 = new JLabel();
    JTextField DecisionTime = new JTextField();
    JButton OKButton = new JButton();
    JButton CancelButton = new JButton();
    /**
     * Set only by the MainWindow constructor; when null, the setter calls throw inside their try
     * blocks and are silently skipped.
     */
    MainWindow toNotify = null;
    JTextField MsgLengthBE = new JTextField();
    JTextField MsgLengthCF = new JTextField();
    JLabel jLabel8 = new JLabel();
    JLabel jLabel9 = new JLabel();

    /**
     * Generic constructor with no MainWindow target; OK then just hides the dialog.
     */
    public StarParameterDialog(Frame frame, String title, boolean modal)
    {
        super(frame, title, modal);
        try
        {
            jbInit();
            pack();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public StarParameterDialog()
    {
        this(null, "", false);
    }

    /**
     * Real entry point: fixes the title and modality and records the parent as the window whose
     * network panel gets the values.
     */
    public StarParameterDialog(MainWindow parent)
    {
        super(parent,"Parameters:",true);
        this.toNotify = parent;
        try
        {
            jbInit();
            pack();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Null layout again: every component's place comes only from setBounds. The three
     * message-length rows stack 25 pixels apart (y 56, 81, 106 for labels), pushing the rate row
     * down to y 131.
     */
    void jbInit() throws Exception
    {
        panel1.setLayout(null);

        jLabel1.setText("Set up time for circuit switch (s):");
        jLabel1.setBounds(new Rectangle(19,198,183,20));
        SetupTime.setToolTipText("");
        SetupTime.setText("10");
        SetupTime.setBounds(new Rectangle(229,195,123,25));
        TransDelay.setBounds(new Rectangle(229,28,123,25));
        TransDelay.setText("2");
        jLabel2.setBounds(new Rectangle(19,31,183,20));
        jLabel2.setText("Transmission delay per link (s):");
        jLabel3.setText("AD Message length (bits):");
        jLabel3.setBounds(new Rectangle(19,56,160,20));
        MsgLengthAD.setText("100");
        MsgLengthAD.setBounds(new Rectangle(229,53,123,25));
        jLabel3a.setText("BE Message length (bits):");
        jLabel3a.setBounds(new Rectangle(19,81, 160, 20));
        MsgLengthBE.setText("100");
        // These BE and CF bounds and texts are set again further down in this method, and those
        // later calls decide the final state.
        MsgLengthBE.setBounds(new Rectangle(230,95,123,25));
        jLabel3b.setToolTipText("");
        jLabel3b.setText("CF Message length (bits):");
        jLabel3b.setBounds(new Rectangle(19, 106, 160, 20));
        MsgLengthCF.setText("100");
        MsgLengthCF.setBounds(new Rectangle(230,120,123,25));

        // Placed under the CF row; its top at y 128 sits just below the CF field, which ends at y
        // 129, so changing the CF row height affects this row.
        TransRate.setBounds(new Rectangle(229,128,123,25));
        TransRate.setText("1");
        jLabel4.setBounds(new Rectangle(19,131,165,20));
        jLabel4.setText("Transmission rate (bits/sec):");
        HeaderSize.setText("1");
        HeaderSize.setBounds(new Rectangle(229,261,123,25));
        jLabel5.setText("Header size (bits):");
        jLabel5.setBounds(new Rectangle(19,264,165,20));
        PacketSize.setBounds(new Rectangle(229,286,123,25));
        PacketSize.setText("11");
        jLabel6.setBounds(new Rectangle(19,289,165,20));
        jLabel6.setText("Packet size limit (bits):");
        jLabel7.setText("Decision time per packet (seconds):");
        jLabel7.setBounds(new Rectangle(19,314,205,20));
        DecisionTime.setText("1");
        DecisionTime.setBounds(new Rectangle(229,311,123,25));
        OKButton.setText("OK");
        OKButton.setBounds(new Rectangle(52,360,110,29));
        OKButton.addActionListener(new StarParameterDialog_OKButton_actionAdapter(this));
        CancelButton.setToolTipText("");
        CancelButton.setText("Cancel");
        CancelButton.setBounds(new Rectangle(212,359,121,30));
        CancelButton.addActionListener(new StarParameterDialog_CancelButton_actionAdapter(this));
        // Final positions for the BE and CF fields: x 229 and y 79 and 104, three pixels above the
        // label rows at 81 and 106, matching the other field-label pairs.
        MsgLengthBE.setBounds(new Rectangle(229,79,123,25));
        MsgLengthBE.setText("100");
        MsgLengthCF.setText("100");
        MsgLengthCF.setBounds(new Rectangle(229,104,123,25));
        jLabel8.setFont(new Font("Dialog", Font.BOLD, 12));
        jLabel8.setText("Circuit-Switching Parameters:");
        jLabel8.setBounds(new Rectangle(13,179,193,19));
        jLabel9.setBounds(new Rectangle(11,244,207,19));
        jLabel9.setFont(new Font("Dialog", Font.BOLD, 12));
        jLabel9.setToolTipText("");
        jLabel9.setText("Packet-Switching Parameters:");
        // Added without a constraint, so the content pane's default BorderLayout puts the panel in
        // the centre.
        this.getContentPane().add(panel1);
        panel1.add(OKButton, null);
        panel1.add(CancelButton, null);
        panel1.add(HeaderSize, null);
        panel1.add(DecisionTime, null);
        panel1.add(jLabel7, null);
        panel1.add(jLabel6, null);
        panel1.add(jLabel5, null);
        panel1.add(PacketSize, null);
        panel1.add(jLabel1, null);
        panel1.add(SetupTime, null);
        panel1.add(TransDelay, null);
        panel1.add(jLabel2, null);
        panel1.add(jLabel3, null);
        panel1.add(MsgLengthAD, null);
        panel1.add(jLabel3a,null);
        panel1.add(MsgLengthBE, null);
        panel1.add(jLabel3b, null);
        panel1.add(MsgLengthCF, null);
        panel1.add(jLabel4, null);
        panel1.add(TransRate, null);
        panel1.add(jLabel8, null);
        panel1.add(jLabel9,  null);

        // The larger height (412 versus 331 in the single-route form) makes room for the two extra
        // message rows.
        this.getContentPane().setSize(new Dimension(378, 412));
        this.pack();
    }

    //OK Button
    void OKButton_actionPerformed(ActionEvent e)
    {
        // All five shared values are parsed outside the try blocks because both setter overloads
        // take them; the three lengths must be whole numbers.
        int msgLengthAD = Integer.parseInt(MsgLengthAD.getText());
        int msgLengthBE = Integer.parseInt(MsgLengthBE.getText());
        int msgLengthCF = Integer.parseInt(MsgLengthCF.getText());
        // Integer parse then widening: "1" gives 1.0, while a decimal rate such as "0.5" does not
        // parse.
        double transRate = Integer.parseInt(TransRate.getText());
        double transDelay = Double.parseDouble(TransDelay.getText());
        try
        {
            // Parsing setup time inside the try means a bad entry skips only the circuit-switching
            // call.
            double setupTime = Double.parseDouble(SetupTime.getText());
            // this is where we set circuit-switching parameters
            this.toNotify.networkPanel.setCircuitSwitchingParameters(
                    msgLengthAD, msgLengthBE, msgLengthCF, transRate, transDelay, setupTime);
        }catch(Exception e1){} //input has errors or is missing data, do nothing

        // Independent of the first block, so the packet-switching parameters can still be set when
        // setup time is invalid.
        try
        {
            int packetSize = Integer.parseInt(PacketSize.getText());
            int headerSize = Integer.parseInt(HeaderSize.getText());
            double decisionTime = Double.parseDouble(DecisionTime.getText());
            // this is where we set packet-switching parameters
            this.toNotify.networkPanel.setPacketSwitchingParameters(
                    msgLengthAD, msgLengthBE, msgLengthCF, transRate, transDelay, packetSize, headerSize, decisionTime);
        }catch(Exception e1){} //input has errors or is missing data, do nothing

        // make this dialog invisible
        setVisible(false);
    }

    /**
     * Only hides the dialog; text typed before Cancel stays in the fields and reappears if the
     * same instance is shown again.
     */
    void CancelButton_actionPerformed(ActionEvent e)
    {
        setVisible(false);
    }
}

/**
 * Routes OK clicks to the dialog's package-private handler.
 */
class StarParameterDialog_OKButton_actionAdapter implements java.awt.event.ActionListener {
    StarParameterDialog adaptee;

    StarParameterDialog_OKButton_actionAdapter(StarParameterDialog adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.OKButton_actionPerformed(e);
    }
}

/**
 * Routes Cancel clicks to the dialog's handler.
 */
class StarParameterDialog_CancelButton_actionAdapter implements java.awt.event.ActionListener {
    StarParameterDialog adaptee;

    StarParameterDialog_CancelButton_actionAdapter(StarParameterDialog adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.CancelButton_actionPerformed(e);
    }
}
