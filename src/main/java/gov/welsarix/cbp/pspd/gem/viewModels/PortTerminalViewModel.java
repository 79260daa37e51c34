/*
 * Holds a port and terminal selection plus the lists they are picked from, as LiveData that
 * screens sharing this ViewModel can observe. Each setter pushes a new value with setValue, so it
 * must be called on the main thread, and active observers are told of each change. The getters
 * hand out the same objects, typed as read-only LiveData.
 */
package gov.welsarix.cbp.pspd.gem.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import gov.welsarix.cbp.pspd.gem.data.entity.Port;
import gov.welsarix.cbp.pspd.gem.data.entity.Terminal;

import java.util.ArrayList;

public class PortTerminalViewModel extends ViewModel {
  private final MutableLiveData<Port> selectedPort = new MutableLiveData<Port>();
  private final MutableLiveData<Terminal> selectedTerminal = new MutableLiveData<Terminal>();
  private final MutableLiveData<ArrayList<Port>> portList = new MutableLiveData<>();
  private final MutableLiveData<ArrayList<Terminal>> terminalList = new MutableLiveData<>();

  /**
   * Passing null is accepted and reaches observers as null, clearing the selection.
   */
  public void selectPort(Port item) {
    selectedPort.setValue(item);
  }

  public LiveData<Port> getSelectedPort() {
    return selectedPort;
  }

  public void selectTerminal(Terminal item) {
    selectedTerminal.setValue(item);
  }

  public LiveData<Terminal> getSelectedTerminal() {
    return selectedTerminal;
  }

  public void setPortList(ArrayList<Port> ports) {
    portList.setValue(ports);
  }

  public LiveData<ArrayList<Port>> getPortList() {
    return portList;
  }

  public void setTerminalList(ArrayList<Terminal> terminals) {
    terminalList.setValue(terminals);
  }

  public LiveData<ArrayList<Terminal>> getTerminalList() {
    return terminalList;
  }
}
