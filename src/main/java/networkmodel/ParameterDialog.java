/*
 * Shows a modal form, pre-filled with default values, for the inputs of a circuit-switching versus
 * packet-switching delay model, and hands the entered numbers to the owning window's network
 * panel. The MainWindow constructor keeps that window as the target, and jbInit places every label
 * and field at fixed pixel positions and wires the two buttons through small adapter classes. On
 * OK the shared message values are parsed once, then circuit and packet parameters are each sent
 * in their own try block. So one group can be applied while the other is skipped, and both buttons
 * end by hiding the dialog.
 */
package networkmodel;

import java.awt.BorderLayout;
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

public class ParameterDialog extends JDialog
{
    JPanel panel1 = new JPanel();
    JTextField SetupTime = new JTextField();
    JLabel jLabel1 = new JLabel();
    JTextField TransDelay = new JTextField();
    JLabel jLabel2 = new JLabel();
    JTextField MsgLength = new JTextField();
    JLabel jLabel3 = new JLabel();
    JTextField TransRate = new JTextField();
    JLabel jLabel4 = new JLabel();
    JTextField HeaderSize = new JTextField();
    JLabel jLabel5 = new JLabel();
    JTextField PacketSize = new JTextField();
    JLabel jLabel6 = new JLabel();
    JTextField DecisionTime = new JTextField();
    JLabel jLabel7 = new JLabel();
    JButton OKButton = new JButton();
    JButton CancelButton = new JButton();
    /**
     * Receiver of the parsed values; it stays null for the Frame-based constructors, so there the
     * setter calls in OKButton_actionPerformed throw inside their try blocks and nothing is
     * applied.
     */
    private MainWindow toNotify = null;
    JLabel jLabel8 = new JLabel();
    JLabel jLabel9 = new JLabel();

    /**
     * Builds the form for any owner frame; no MainWindow is recorded here, so OK only hides the
     * dialog.
     */
    public ParameterDialog(Frame frame, String title, boolean modal)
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

    public ParameterDialog()
    {
        this(null, "", false);
    }
    /**
     * Constructor for real use: the title and modality are fixed here, and the parent doubles as
     * the window whose network panel receives the values.
     */
    public ParameterDialog(MainWindow parent)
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
     * Uses a null layout, so each component is positioned only by its explicit Rectangle; moving a
     * row means shifting both the field and its label by hand. The texts set here are the defaults
     * shown when the dialog opens.
     */
    void jbInit() throws Exception
    {
    	/***   初始化各个组件   ***/
        panel1.setLayout(null);
        jLabel1.setText("Set up time for circuit switch (s):");
        jLabel1.setBounds(new Rectangle(19,130,183,20));
        SetupTime.setToolTipText("");
        SetupTime.setText("10");
        SetupTime.setBounds(new Rectangle(229,127,123,25));
        TransDelay.setBounds(new Rectangle(230,22,123,25));
        TransDelay.setText("2");
        jLabel2.setBounds(new Rectangle(20,25,183,20));
        jLabel2.setText("Transmission delay per link (s):");
        MsgLength.setText("100");
        MsgLength.setBounds(new Rectangle(230,47,123,25));
        jLabel3.setText("Message length (bits):");
        jLabel3.setBounds(new Rectangle(20,50,160,20));
        TransRate.setBounds(new Rectangle(230,72,123,25));
        TransRate.setText("1");
        jLabel4.setBounds(new Rectangle(20,75,165,20));
        jLabel4.setText("Transmission rate (bits/sec):");
        HeaderSize.setText("1");
        HeaderSize.setBounds(new Rectangle(229,182,123,25));
        jLabel5.setText("Header size (bits):");
        jLabel5.setBounds(new Rectangle(19,185,165,20));
        PacketSize.setBounds(new Rectangle(229,207,123,25));
        PacketSize.setText("11");
        jLabel6.setBounds(new Rectangle(19,210,165,20));
        jLabel6.setText("Packet size limit (bits):");
        jLabel7.setToolTipText("");
        jLabel7.setText("Decision time per packet (seconds):");
        jLabel7.setBounds(new Rectangle(19,235,205,20));
        DecisionTime.setText("1");
        DecisionTime.setBounds(new Rectangle(229,232,123,25));
        OKButton.setText("OK");
        OKButton.setBounds(new Rectangle(52,280,110,29));
        OKButton.addActionListener(new ParameterDialog_OKButton_actionAdapter(this));
        CancelButton.setToolTipText("");
        CancelButton.setText("Cancel");
        CancelButton.setBounds(new Rectangle(208,279,121,30));
        CancelButton.addActionListener(new ParameterDialog_CancelButton_actionAdapter(this));
        // Bold section headers sit just above their groups: circuit-switching near y 107,
        // packet-switching near y 163.
        jLabel8.setFont(new Font("Dialog", Font.BOLD, 12));
        jLabel8.setText("Circuit-Switching Parameters:");
        jLabel8.setBounds(new Rectangle(11,107,181,17));
        jLabel9.setBounds(new Rectangle(13,163,181,17));
        jLabel9.setText("Packet-Switching Parameters:");
        jLabel9.setFont(new Font("Dialog", Font.BOLD, 12));
        panel1.add(OKButton, null);
        panel1.add(CancelButton, null);
        panel1.add(HeaderSize, null);
        panel1.add(DecisionTime, null);
        panel1.add(jLabel7, null);
        panel1.add(jLabel6, null);
        panel1.add(PacketSize, null);
        panel1.add(jLabel5, null);
        panel1.add(jLabel2, null);
        panel1.add(jLabel4, null);
        panel1.add(TransRate, null);
        panel1.add(MsgLength, null);
        panel1.add(jLabel3, null);
        panel1.add(TransDelay, null);
        panel1.add(jLabel9, null);
        panel1.add(jLabel1, null);
        panel1.add(SetupTime, null);
        panel1.add(jLabel8, null);
        this.getContentPane().add(panel1, BorderLayout.CENTER);
        this.getContentPane().setSize(new Dimension(378, 331));
        this.pack();
    }

    //OK button
    void OKButton_actionPerformed(ActionEvent e)
    {
		//获取文本框中输入的参数
		int msgLength = Integer.parseInt(MsgLength.getText());
		// Message length, rate and delay are read before either try block because both setter
		// calls need them; the rate goes through Integer.parseInt and is widened, so "1" becomes
		// 1.0 but "1.5" does not parse.
		double transRate = Integer.parseInt(TransRate.getText());
		double transDelay = Double.parseDouble(TransDelay.getText());
		try
		{
			// Setup time is parsed inside the try, so a bad entry here skips only the
			// circuit-switching update.
			double setupTime = Double.parseDouble(SetupTime.getText());
			this.toNotify.networkPanel.setCircuitSwitchingParameters(
					msgLength, transRate, transDelay, setupTime);
		}catch(Exception e1){} //输入中有错误或不完全，跳过
		// Runs regardless of the first block: with an empty SetupTime but valid packet fields,
		// packet-switching parameters are still updated.
		try
		{
			int packetSize = Integer.parseInt(PacketSize.getText());
			int headerSize = Integer.parseInt(HeaderSize.getText());
			double decisionTime = Double.parseDouble(DecisionTime.getText());
			this.toNotify.networkPanel.setPacketSwitchingParameters(
					msgLength, transRate, transDelay, packetSize, headerSize, decisionTime);
		}catch(Exception e1){} //输入中有错误或不完全，跳过
		// Hiding keeps the component and its typed text, so showing the same dialog again displays
		// the last entries.
		setVisible(false);	//关闭对话框
    }

    //Cancel按钮
    void CancelButton_actionPerformed(ActionEvent e)
    {
        setVisible(false);
    }
}

/**
 * Forwards OK clicks to the dialog's package-private handler.
 */
class ParameterDialog_OKButton_actionAdapter implements java.awt.event.ActionListener {
    ParameterDialog adaptee;

    ParameterDialog_OKButton_actionAdapter(ParameterDialog adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.OKButton_actionPerformed(e);
    }
}

/**
 * Forwards Cancel clicks the same way.
 */
class ParameterDialog_CancelButton_actionAdapter implements java.awt.event.ActionListener {
    ParameterDialog adaptee;

    ParameterDialog_CancelButton_actionAdapter(ParameterDialog adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.CancelButton_actionPerformed(e);
    }
}
