/*
 * Re-exposes the contract package's MissionsListView under this package with no members of its
 * own.
 */
package com.melvotec.qujingjia.view.missions;

public interface MissionsListView extends com.melvotec.qujingjia.contract.earnpoints.MissionsListView {
}
