package cat.gencat.exempleInvocacio.ui.util;

import java.util.Observable;
import java.util.Observer;

import javax.swing.SwingWorker;

/**
 * Worker que observa el client: cada notificació passa als seus listeners com el canvi de la
 * propietat "estat", al fil d'esdeveniments.
 */
@SuppressWarnings("deprecation")
public abstract class MySwingWorkerObserver extends SwingWorker<Object, Object> implements Observer {

	@Override
	public void update(Observable o, Object arg) {
		firePropertyChange("estat", "", arg);
	}
}
