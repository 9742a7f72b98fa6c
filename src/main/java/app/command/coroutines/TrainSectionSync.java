package app.command.coroutines;

import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.TrainItem;
import com.jalreza.trdog.ui.control.TrainAudioFragment;

import java.util.List;

import gb.b_2;
import kb.v_2;
import la.m_2;
import pa.c_2;
import ra.i;
import za.p_2;
import ab.j_2;
import a.a_2;
import w5.g_2;

/**
 * Coroutine body for a dog's train section: mode 0 marks the section online again,
 * any other mode toggles the section's expansion.
 */
public final class TrainSectionSync extends i implements p_2 {
    public final int mode;
    public final TrainAudioFragment fragment;
    public final Dog dog;

    public TrainSectionSync(TrainAudioFragment fragment, Dog dog, c_2 continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.fragment = fragment;
        this.dog = dog;
    }

    /**
     * Both modes run the same way: a fresh copy is bound to the completion, then its body runs
     * with the unit value.
     */
    @Override
    public final Object g(Object scope, Object continuation) {
        int mode = this.mode;
        v_2 coroutineScope = (v_2) scope;
        c_2 completion = (c_2) continuation;
        switch (mode) {
            case 0:
                {
                    TrainSectionSync lambda = (TrainSectionSync) j(coroutineScope, completion);
                    m_2 unit = m_2.a;
                    lambda.m(unit);
                    return unit;
                }
            default:
                {
                    TrainSectionSync lambda = (TrainSectionSync) j(coroutineScope, completion);
                    m_2 unit = m_2.a;
                    lambda.m(unit);
                    return unit;
                }
        }
    }

    /**
     * Copies this coroutine onto a new continuation. Any nonzero mode becomes 1, so only 0 and 1
     * ever reach m.
     */
    @Override
    public final c_2 j(Object value, c_2 continuation) {
        switch (mode) {
            case 0:
                {
                    Dog dog = this.dog;
                    return new TrainSectionSync(fragment, dog, continuation, 0);
                }
            default:
                {
                    Dog dog = this.dog;
                    return new TrainSectionSync(fragment, dog, continuation, 1);
                }
        }
    }

    @Override
    public final Object m(Object result) {
        int mode = this.mode;
        m_2 unit = m_2.a;
        Dog dog = this.dog;
        TrainAudioFragment fragment = this.fragment;
        int noChildren = 0;
        switch (mode) {
            case 0:
                {
                    a_2.S(result);
                    b_2[] bindingProperties = TrainAudioFragment.BINDING_PROPERTIES;
                    // The size is read once, so the loop assumes the list does not change while it
                    // runs.
                    int size = fragment.getAdapter2().d.size();
                    for (int i = 0; i < size; i++) {
                        TrainItem trainItem = (TrainItem) fragment.getAdapter2().d.get(i);
                        // Only the first section for this dog whose offline is 1 is reset and
                        // refreshed. Later matches are left as they are.
                        if (trainItem.isSection() && j_2.a(trainItem.getImei(), dog.getImei()) && trainItem.getOffline() == 1) {
                            trainItem.setOffline(0);
                            fragment.getAdapter2().g(i);
                            break;
                        }
                    }
                    return unit;
                }
            default:
                {
                    a_2.S(result);
                    b_2[] bindingProperties = TrainAudioFragment.BINDING_PROPERTIES;
                    int size = fragment.getAdapter2().d.size();
                    int index = 0;
                    // Finds the first item of any kind with the dog's imei; -1 means there is
                    // none.
                    while (true) {
                        if (index >= size) {
                            index = -1;
                            break;
                        }
                        if (j_2.a(((TrainItem) fragment.getAdapter2().d.get(index)).getImei(), dog.getImei())) {
                            break;
                        }
                        index++;
                    }
                    if (index != -1) {
                        TrainItem trainItem = (TrainItem) fragment.getAdapter2().d.get(index);
                        // If that first match is not a section, nothing happens, even when a later
                        // section matches.
                        if (trainItem.isSection()) {
                            if (trainItem.isExpanded()) {
                                List<TrainItem> childNode;
                                // The second bound is index plus the child count. For example, a
                                // section at 4 with 3 children gives 4 and 7, and a null child
                                // list counts as 0.
                                g_2.E(fragment.getAdapter2(),
                                        new fb.c_2(index,
                                        ((childNode = trainItem.getChildNode()) != null ? childNode.size() : noChildren) + index, 1));
                            } else {
                                g_2.D(fragment.getAdapter2(), index);
                            }
                        }
                    }
                    return unit;
                }
        }
    }
}
