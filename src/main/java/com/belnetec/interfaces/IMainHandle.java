/*
 * Contract for asking the host to show the fragment named by a GlobalVariable.FragmentType.
 */
package com.belnetec.interfaces;

import com.belnetec.engine.base.GlobalVariable;

public interface IMainHandle {
    void switchFragment(GlobalVariable.FragmentType fragment);
}
