/*
 * Callback that asks the host to switch fragments, identified by an int id.
 */
package com.calrilix.android.register.documentation.test;

public interface OnFragmentInteractionListener {
  void changeFragment(int id);
}
