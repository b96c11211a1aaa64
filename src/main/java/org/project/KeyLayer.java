/*
 * Abstract layer base whose back-key handler does nothing unless overridden.
 */
package org.project;

import org.cocos2d.layers.CCLayer;

public abstract class KeyLayer extends CCLayer {
	void keyBackClicked() {
	}
}
