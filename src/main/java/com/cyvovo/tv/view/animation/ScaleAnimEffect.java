package com.cyvovo.tv.view.animation;

/**
 * 缩放动画效果。HomeFragmentVideo 持有一个实例，目前不调用它的成员。
 */
public class ScaleAnimEffect {
}
