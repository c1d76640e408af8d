/*
 * Builds the application's main frame: a menu bar with File, View and Help menus around a
 * NetworkWidget that fills the centre. The View menu's two topology items switch the widget
 * between its tandem and star drawings and record the choice in a local flag. The Parameters item
 * reads that flag to decide which of two parameter dialogs to size, centre and show; both dialogs
 * are created once, with the frame as owner. Closing the window or choosing Exit ends the process.
 */
package networkmodel;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

public class MainWindow extends JFrame {
  JPanel contentPane;
  JMenuBar jMenuBar1 = new JMenuBar();
  JMenu jMenuFile = new JMenu();
  JMenuItem jMenuFileExit = new JMenuItem();
  JMenu jMenuHelp = new JMenu();
  JMenuItem jMenuHelpAbout = new JMenuItem();
  BorderLayout borderLayout1 = new BorderLayout();
  NetworkWidget networkPanel = new NetworkWidget();
  JMenu jMenuView = new JMenu();
  JMenuItem jMenuViewParameters = new JMenuItem();
  JMenuItem jMenuViewTandem = new JMenuItem();
  JMenuItem jMenuViewStar = new JMenuItem();


  /**
   * Created once with the frame as owner, so each Parameters click shows this same dialog object
   * again; forStar works the same way for the star view.
   */
  ParameterDialog forTandem=new ParameterDialog(this);

  StarParameterDialog forStar=new StarParameterDialog(this);



  //Construct the frame
  public MainWindow() {
    // Window events must be enabled for processWindowEvent below to receive WINDOW_CLOSING.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // A failure while building the components is only printed, so the frame is still constructed,
    // possibly without some of its menus.
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  //Component initialization
  private void jbInit() throws Exception  {
    // The icon image is looked up relative to this class's package on the classpath.
    this.setIconImage(Toolkit.getDefaultToolkit().createImage(MainWindow.class.getResource("logo.gif")));
    contentPane = (JPanel) this.getContentPane();
    contentPane.setLayout(borderLayout1);
    this.setSize(new Dimension(640, 500));
    this.setTitle("nModel");
    this.addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowOpened(WindowEvent e) {
        this_windowOpened(e);
      }
    });
    jMenuFile.setText("File");
    jMenuFileExit.setText("Exit");
    jMenuFileExit.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jMenuFileExit_actionPerformed(e);
      }
    });
    jMenuHelp.setText("Help");
    jMenuHelpAbout.setText("About");
    jMenuHelpAbout.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jMenuHelpAbout_actionPerformed(e);
      }
    });
    jMenuView.setText("View");
    jMenuViewParameters.setText("Parameters");
    jMenuViewParameters.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(ActionEvent e) {
        jMenuViewParameters_actionPerformed(e);
      }
    });
    jMenuViewTandem.setActionMap(null);
    jMenuViewTandem.setText("Tandem topology");
    jMenuViewTandem.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(ActionEvent e) {
        jMenuViewTandem_actionPerformed(e);
      }
    });
    jMenuViewStar.setText("6-point star topology");
    jMenuViewStar.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(ActionEvent e) {
        jMenuViewStar_actionPerformed(e);
      }
    });
    jMenuFile.add(jMenuFileExit);
    jMenuHelp.add(jMenuHelpAbout);
    jMenuBar1.add(jMenuFile);
    jMenuBar1.add(jMenuView);
    jMenuBar1.add(jMenuHelp);
    contentPane.add(networkPanel, BorderLayout.CENTER);
    jMenuView.add(jMenuViewTandem);
    jMenuView.add(jMenuViewStar);
    jMenuView.addSeparator();
    jMenuView.add(jMenuViewParameters);
    this.setJMenuBar(jMenuBar1);
  }
  //File | Exit action performed
  public void jMenuFileExit_actionPerformed(ActionEvent e) {
    // Exit status 0 ends the whole JVM, which also closes any open dialogs.
    System.exit(0);
  }
  //Help | About action performed
  public void jMenuHelpAbout_actionPerformed(ActionEvent e) {
    MainWindow_AboutBox dlg = new MainWindow_AboutBox(this);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension frmSize = this.getSize();
    Point loc = this.getLocation();
    // Centres the box on the frame: for example, a 640x500 frame at (100,50) and a 300x200 box
    // give (100+170, 50+150) = (270,200).
    dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
    // Modal, so show blocks input to the frame until the box is closed.
    dlg.setModal(true);
    dlg.show();
  }
  //Overridden so we can exit when window is closed
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
    // Passes null because the exit handler never reads its event.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      jMenuFileExit_actionPerformed(null);
    }
  }

  //is it the tandem topology?
  private boolean tandem=true;



  /**
   * Picks the dialog that matches the topology last chosen from the View menu; the tandem flag
   * starts true to match NetworkWidget's initial tandem view.
   */
  void jMenuViewParameters_actionPerformed(ActionEvent e) {
    if(tandem){
      ParameterDialog toOpen=forTandem;
      // The size is set before centring because the location is computed from the dialog's width
      // and height; for example, a 640-wide frame at x=100 gives 100+(640-380)/2 = 230.
      toOpen.setSize(380,360);
      toOpen.setLocation(this.getX()+(this.getWidth()-toOpen.getWidth())/2,this.getY()+(this.getHeight()-toOpen.getHeight())/2);
      toOpen.setVisible(true);
    } else {
        StarParameterDialog toOpen=forStar;
        // The star dialog is 100 pixels taller than the tandem one.
        toOpen.setSize(380,460);
        toOpen.setLocation(this.getX() + (this.getWidth() - toOpen.getWidth()) / 2,this.getY() + (this.getHeight() - toOpen.getHeight()) / 2);
        toOpen.setVisible(true);
    }
  }

  void this_windowOpened(WindowEvent e) {

  }
  void jMenuViewTandem_actionPerformed(ActionEvent e) {
    // The widget and this flag are updated together so the drawing and the Parameters dialog
    // always refer to the same topology.
    networkPanel.showTandem(true);
    tandem=true;
  }
  void jMenuViewStar_actionPerformed(ActionEvent e) {
    networkPanel.showTandem(false);
    tandem=false;
  }


}
