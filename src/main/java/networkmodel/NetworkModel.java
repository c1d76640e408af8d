package networkmodel;

//starts the program: opens the main window
public class NetworkModel {

  public static void main(String[] args) {
    new MainWindow().setVisible(true);
  }
}
