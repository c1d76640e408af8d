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

/**
 * Help > About box. MainWindow creates one each time, centres it on the frame, makes it modal and
 * shows it; OK disposes it.
 */
public class MainWindow_AboutBox extends JDialog
{
    JPanel panel1 = new JPanel();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JButton OKButton = new JButton();

    public MainWindow_AboutBox(Frame parent)
    {
        super(parent, "About");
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
     * The panel has a null layout, so its preferred size is set here for pack and for the
     * centring in MainWindow, which reads it.
     */
    void jbInit() throws Exception
    {
        panel1.setLayout(null);
        panel1.setPreferredSize(new Dimension(360, 130));
        jLabel1.setFont(new Font("Dialog", Font.BOLD, 16));
        jLabel1.setText("nModel");
        jLabel1.setBounds(new Rectangle(20,15,320,20));
        jLabel2.setText("Compares circuit and packet switching");
        jLabel2.setBounds(new Rectangle(20,45,320,20));
        jLabel3.setText("on a tandem and a 6-point star network.");
        jLabel3.setBounds(new Rectangle(20,65,320,20));
        OKButton.setText("OK");
        OKButton.setBounds(new Rectangle(125,95,110,25));
        OKButton.addActionListener(new MainWindow_AboutBox_OKButton_actionAdapter(this));
        panel1.add(jLabel1, null);
        panel1.add(jLabel2, null);
        panel1.add(jLabel3, null);
        panel1.add(OKButton, null);
        this.getContentPane().add(panel1, BorderLayout.CENTER);
    }

    //OK button
    void OKButton_actionPerformed(ActionEvent e)
    {
        dispose();
    }
}

/**
 * Routes OK clicks to OKButton_actionPerformed on the owning box.
 */
class MainWindow_AboutBox_OKButton_actionAdapter implements java.awt.event.ActionListener {
    MainWindow_AboutBox adaptee;

    MainWindow_AboutBox_OKButton_actionAdapter(MainWindow_AboutBox adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.OKButton_actionPerformed(e);
    }
}
