package velvezo.muevetepachuca.ListRExpres;

import java.util.ArrayList;
import java.util.List;

public class GrupoDeItems {

    public List<String> flater = new ArrayList<String>();
    public Object isChildSelectable;
    public static final String AbsListView = null;

    public String string;
    public final List<Integer> children = new ArrayList<Integer>();
    int string2;

    public GrupoDeItems(String label, int level) {
        this.string = label;
        this.string2 = level;
    }


}
