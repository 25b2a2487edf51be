/*
 * Hilt injection interface that fills dependencies into a WhatIsFamilyFragment instance.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family.whatisfamily;

public interface WhatIsFamilyInjector {

	void inject(WhatIsFamilyFragment whatIsFamilyFragment);

}
