/*
 * Plain data holder for a named group: the constructor sets nombre and icono, while the children
 * and flater lists start empty and stay mutable.
 */
package velvezo.muevetepachuca.ListRExpres;

import java.util.ArrayList;
import java.util.List;

public class GrupoDeItems {

    public List<String> flater = new ArrayList<String>();
    public Object isChildSelectable;
    public static final String AbsListView = null;

    public String nombre;
    public final List<Integer> children = new ArrayList<Integer>();
    int icono;

    public GrupoDeItems(String nombre, int icono) {
        this.nombre = nombre;
        this.icono = icono;
    }


}
