/*
 * Shows the saved app settings on screen: once the hosting activity exists, it reads the private
 * "VALUES" preferences and checks the radio buttons and switches that match each stored value. The
 * code here only reads preferences and sets checked states; it attaches no listeners and writes
 * nothing back.
 */
package velvezo.muevetepachuca.Fragments;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.Switch;

import velvezo.muevetepachuca.R;

/**
 * Each setting group is read by key with a default, then matched in a switch; a value with no
 * matching case leaves the widgets as the layout declared them.
 */
public class ConfiguracionFragment extends Fragment {
	SharedPreferences sharedPreferences;
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
    	// The view is inflated without attaching it to the container, and onActivityCreated later
    	// finds widgets through getView(), so it depends on this method having returned a view.
    	return inflater.inflate(R.layout.configuracion, container, false);
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	final RadioButton Rchica = (RadioButton)getView().findViewById(R.id.chica);
	final RadioButton Rmediana = (RadioButton)getView().findViewById(R.id.mediana);
	final RadioButton Rgrande = (RadioButton)getView().findViewById(R.id.grande);
	final	RadioButton Rt1 = (RadioButton)getView().findViewById(R.id.tema1);
	final	RadioButton Rt2 = (RadioButton)getView().findViewById(R.id.tema2);
	final	RadioButton RCAMINANDO = (RadioButton)getView().findViewById(R.id.walk);
	final	RadioButton RENCARRO = (RadioButton)getView().findViewById(R.id.driv);
	final	RadioButton RRUTAS = (RadioButton)getView().findViewById(R.id.rdes);
		final	RadioButton RMAP1 = (RadioButton)getView().findViewById(R.id.opmapa1);
		final	RadioButton RMAP2 = (RadioButton)getView().findViewById(R.id.opmapa2);


	final Switch swConali = (Switch)getView().findViewById(R.id.switch1);
	final Switch swMsgGPS = (Switch)getView().findViewById(R.id.switch2);

		///////////// TEMAS ( COLORES)

		sharedPreferences =  getActivity().getSharedPreferences("VALUES",Context.MODE_PRIVATE);
		// With no stored "THEME" the default "PURPLEDARK" checks tema1. Any other unknown string
		// matches neither case, so both theme buttons keep their layout state.
		String theme = sharedPreferences.getString("THEME","PURPLEDARK");
		switch (theme) {
			case "PURPLEDARK":
				Rt1.setChecked(true);
				Rt2.setChecked(false);
				break;
			case "INDIGODARK":
				Rt1.setChecked(false);
				Rt2.setChecked(true);
				break;
		}
///////////// MAPAS


		int map = sharedPreferences.getInt("MAP",0);
		// "MAP" defaults to 0, which checks opmapa1; only 0 and 1 are handled.
		switch (map) {
			case 0:
				RMAP1.setChecked(true);
				RMAP2.setChecked(false);
				break;
			case 1:
				RMAP1.setChecked(false);
				RMAP2.setChecked(true);
				break;

		}
		////////////////////// TRAZO DE RUTAS
		int trazo = sharedPreferences.getInt("TRAZO",1);
		// "TRAZO" defaults to 1, which checks the driving button. Only 0, 1 and 3 have cases, so a
		// stored 2 leaves all three route buttons untouched.
		switch (trazo) {
			case 0:
				RCAMINANDO.setChecked(true);
				RENCARRO.setChecked(false);
				RRUTAS.setChecked(false);

				break;
			case 1:
				RCAMINANDO.setChecked(false);
				RENCARRO.setChecked(true);
				RRUTAS.setChecked(false);
				break;
			case 3:
				RCAMINANDO.setChecked(false);
				RENCARRO.setChecked(false);
				RRUTAS.setChecked(true);
				break;
		}

// TAMAÑO DE LETRA
		String tamlet = sharedPreferences.getString("TAMLET","MEDIANO");
		// "TAMLET" defaults to "MEDIANO", so the medium font button is checked on a fresh install.
		switch (tamlet) {
			case "CHICO":
				Rchica.setChecked(true);
				Rmediana.setChecked(false);
				Rgrande.setChecked(false);
				break;
			case "MEDIANO":
				Rchica.setChecked(false);
				Rmediana.setChecked(true);
				Rgrande.setChecked(false);
				break;
			case "GRANDE":
				Rchica.setChecked(false);
				Rmediana.setChecked(false);
				Rgrande.setChecked(true);
				break;
		}
/////// SWITCH
		int conali = sharedPreferences.getInt("CONALI",1);
		// Both switch keys default to 1, meaning on. A stored 0 turns the switch off, and any
		// other number leaves its layout state.
		switch (conali) {
			case 0:
				swConali.setChecked(false);
				break;
			case 1:
				swConali.setChecked(true);
				break;
		}
		int msggps = sharedPreferences.getInt("MENSAJEGPS",1);
		switch (msggps) {
			case 0:
				swMsgGPS.setChecked(false);
				break;
			case 1:
				swMsgGPS.setChecked(true);
				break;
		}
	}
}
