/*
 * Empty androidx ViewModel subclass that adds no state or behaviour of its own.
 */
package org.quarotia.free.base.base;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {

}
