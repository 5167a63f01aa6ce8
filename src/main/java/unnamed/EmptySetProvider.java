package unnamed;

import java.util.Collections;
import java.util.Set;

public final class EmptySetProvider implements SetProvider {
    @Override
    public Set provide() {
        return Collections.emptySet();
    }
}
