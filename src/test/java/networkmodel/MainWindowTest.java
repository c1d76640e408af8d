/*
 * Starts the program through its real entry point and drives its window only through menu items
 * and buttons, as a user would. Results are checked by reading the network panel's private
 * commentary arrays by reflection, and the drawn topology by painting the panel into an image.
 * Clicks run on the event thread through invokeAndWait, so any exception a handler throws comes
 * back as the cause of an InvocationTargetException. Modal dialogs are opened with invokeLater and
 * then found by polling, because showing them blocks the thread that clicked.
 */
package networkmodel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.security.Permission;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the window that the start class opens through its menus, as a user would. Needs a
 * display (Xvfb on a machine without one).
 */
public class MainWindowTest {
  private MainWindow window;

  @Before
  public void start() {
    NetworkModel.main(new String[0]);
    // If more than one showing MainWindow is found, the last one in the frame list is the one
    // tested.
    for (Frame frame : Frame.getFrames()) {
      if (frame instanceof MainWindow && frame.isShowing()) {
        window = (MainWindow) frame;
      }
    }
  }

  @After
  public void close() {
    // Each test leaves no modal dialog open, so disposing the frame ends it cleanly before the
    // next test starts a new one.
    window.dispose();
  }

  @Test
  public void startOpensTheTandemWindowWithItsIcon() {
    assertEquals("nModel", window.getTitle());
    assertNotNull(MainWindow.class.getResource("logo.gif"));
    assertNotNull(window.getIconImage());
    assertEquals(new Dimension(640, 500), window.getSize());
    assertTrue(drawsTandem());
  }

  @Test
  public void tandemParametersComputeCircuitAndPacketTimes() throws Exception {
    // The tandem topology is the default, so Parameters opens the tandem dialog here.
    ParameterDialog dialog = open(window.jMenuViewParameters, ParameterDialog.class);
    onEdt(() -> {
      dialog.MsgLength.setText("1000");
      dialog.TransRate.setText("100");
      dialog.TransDelay.setText("0.5");
      dialog.SetupTime.setText("2");
      dialog.PacketSize.setText("300");
      dialog.HeaderSize.setText("50");
      dialog.DecisionTime.setText("1");
      dialog.OKButton.doClick();
    });
    assertFalse(dialog.isShowing());
    // 2 + 1000/100 + 0.5; 4 packets of 250 body bits: 4*1 + (1000+4*50)/100 + 0.5.
    assertEquals("Total             : 12.5s", commentary("circuitCommentary")[4]);
    assertEquals("Packets needed              : 4", commentary("packetCommentary")[1]);
    assertEquals("Total time taken     : 16.5s", commentary("packetCommentary")[4]);
  }

  @Test
  public void starParametersComputeEachPairThroughG() throws Exception {
    onEdt(window.jMenuViewStar::doClick);
    StarParameterDialog dialog = open(window.jMenuViewParameters, StarParameterDialog.class);

    // A fractional rate throws out of OK before anything is applied, and the dialog stays open.
    onEdt(() -> dialog.TransRate.setText("0.5"));
    assertThrowsNumberFormat(dialog.OKButton);
    assertTrue(dialog.isShowing());
    // The array is empty rather than null because switching to star has already reset it.
    assertEquals(0, commentary("circuitCommentary").length);

    onEdt(() -> {
      dialog.TransRate.setText("1");
      dialog.OKButton.doClick();
    });
    assertFalse(dialog.isShowing());
    String[] circuit = commentary("circuitCommentary");
    assertArrayEquals(new String[] {"A to D Time taken : 114.0s", "B to E Time taken : 228.0s",
        "C to F Time taken : 342.0s"}, new String[] {circuit[0], circuit[1], circuit[2]});
    String[] packet = commentary("packetCommentary");
    // The expected values show the total as the largest of the three pair times, 376.0.
    assertArrayEquals(new String[] {"A to D time taken  : 352.0s", "B to E time taken  : 364.0s",
        "C to F time taken  : 376.0s", "Total time taken   :376.0s"},
        new String[] {packet[0], packet[1], packet[2], packet[4]});
  }

  @Test
  public void badTandemEntriesFollowTheHandlersRules() throws Exception {
    ParameterDialog dialog = open(window.jMenuViewParameters, ParameterDialog.class);
    onEdt(() -> dialog.TransRate.setText("1.5"));
    assertThrowsNumberFormat(dialog.OKButton);
    assertTrue(dialog.isShowing());
    // Null means no result has been computed since the window opened.
    assertNull(commentary("circuitCommentary"));
    assertNull(commentary("packetCommentary"));

    // An empty set-up time skips only the circuit result.
    onEdt(() -> {
      dialog.TransRate.setText("1");
      dialog.SetupTime.setText("");
      dialog.OKButton.doClick();
    });
    assertFalse(dialog.isShowing());
    assertNull(commentary("circuitCommentary"));
    assertEquals("Total time taken     : 122.0s", commentary("packetCommentary")[4]);

    // A bad packet field skips only the packet result, which keeps the one before.
    open(window.jMenuViewParameters, ParameterDialog.class);
    // The same dialog instance is shown again, so the fields keep the values typed in the step
    // before.
    onEdt(() -> {
      dialog.SetupTime.setText("10");
      dialog.MsgLength.setText("200");
      dialog.PacketSize.setText("x");
      dialog.OKButton.doClick();
    });
    // With only the circuit fields valid, the circuit total moves from none to 212.0 while the
    // packet total stays at 122.0.
    assertEquals("Total             : 212.0s", commentary("circuitCommentary")[4]);
    assertEquals("Total time taken     : 122.0s", commentary("packetCommentary")[4]);

    // Cancel only hides: the typed text is there when the dialog opens again.
    open(window.jMenuViewParameters, ParameterDialog.class);
    onEdt(dialog.CancelButton::doClick);
    assertFalse(dialog.isShowing());
    assertEquals("x", dialog.PacketSize.getText());
  }

  @Test
  public void switchingTopologyRedrawsClearsResultsAndPicksTheDialog() throws Exception {
    ParameterDialog tandem = open(window.jMenuViewParameters, ParameterDialog.class);
    onEdt(tandem.OKButton::doClick);
    // The OK button applies the dialog's default entries, which give the five-line circuit
    // commentary.
    assertEquals(5, commentary("circuitCommentary").length);

    onEdt(window.jMenuViewStar::doClick);
    assertFalse(drawsTandem());
    assertEquals(0, commentary("circuitCommentary").length);
    assertEquals(0, commentary("packetCommentary").length);

    onEdt(window.jMenuViewTandem::doClick);
    assertTrue(drawsTandem());
    // Opening Parameters again shows the tandem dialog, and cancelling it leaves no modal dialog
    // for close to meet.
    onEdt(open(window.jMenuViewParameters, ParameterDialog.class).CancelButton::doClick);
  }

  @Test
  public void aboutBoxIsModalCentredAndClosedByOK() throws Exception {
    MainWindow_AboutBox box = open(window.jMenuHelpAbout, MainWindow_AboutBox.class);
    assertTrue(box.isModal());
    // The delta of 1 allows for integer division when halving odd widths and heights.
    assertEquals(window.getX() + window.getWidth() / 2, box.getX() + box.getWidth() / 2, 1);
    assertEquals(window.getY() + window.getHeight() / 2, box.getY() + box.getHeight() / 2, 1);
    onEdt(box.OKButton::doClick);
    assertFalse(box.isShowing());
  }

  @Test
  @SuppressWarnings("removal")
  public void exitAndClosingTheWindowEndTheProgram() throws Exception {
    // Turns System.exit into an exception that names its status, so the test run goes on.
    System.setSecurityManager(new SecurityManager() {
      // Leaving this empty allows every permission, including removing the manager again in the
      // finally block.
      public void checkPermission(Permission permission) {
      }

      public void checkExit(int status) {
        throw new SecurityException("exit " + status);
      }
    });
    try {
      // The Exit menu item and a window-closing event are each expected to call System.exit with
      // status 0.
      for (Runnable exit : new Runnable[] {window.jMenuFileExit::doClick,
          () -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING))}) {
        try {
          onEdt(exit);
          fail("the program did not exit");
        } catch (InvocationTargetException e) {
          // The exception from checkExit is thrown on the event thread, so it arrives wrapped as
          // the cause.
          assertEquals("exit 0", e.getCause().getMessage());
        }
      }
    } finally {
      // Removing the manager ensures that a failed assertion cannot leave exit blocked for the
      // tests that follow.
      System.setSecurityManager(null);
    }
  }

  private static void onEdt(Runnable action) throws Exception {
    // Blocks until the action has run on the event thread.
    SwingUtilities.invokeAndWait(action);
  }

  private static void assertThrowsNumberFormat(JButton button) throws Exception {
    try {
      onEdt(button::doClick);
      fail("OK accepted a bad entry");
    } catch (InvocationTargetException e) {
      // Any other exception type, or a click that throws nothing, fails the test.
      assertTrue(e.getCause() instanceof NumberFormatException);
    }
  }

  /** A modal dialog blocks the thread that shows it, so the menu item is clicked later. */
  private <T extends Window> T open(JMenuItem item, Class<T> type) throws Exception {
    SwingUtilities.invokeLater(item::doClick);
    // Polls 500 times with a 10 ms pause, so it waits about five seconds before giving up.
    for (int i = 0; i < 500; i++) {
      for (Window shown : Window.getWindows()) {
        // Matching on owner as well as type keeps windows left over from earlier tests from being
        // picked up.
        if (type.isInstance(shown) && shown.getOwner() == window && shown.isShowing()) {
          return type.cast(shown);
        }
      }
      Thread.sleep(10);
    }
    throw new AssertionError(type.getSimpleName() + " did not open");
  }

  private String[] commentary(String name) throws Exception {
    Field field = NetworkWidget.class.getDeclaredField(name);
    field.setAccessible(true);
    // Returns null while the field is unset.
    return (String[]) field.get(window.networkPanel);
  }

  /** Only the tandem drawing has its circuit line through this point. */
  private boolean drawsTandem() {
    // The panel is painted off screen, so the check works whatever part of the window is visible.
    BufferedImage image = new BufferedImage(640, 440, BufferedImage.TYPE_INT_RGB);
    window.networkPanel.paint(image.getGraphics());
    return image.getRGB(300, 80) == Color.black.getRGB();
  }
}
