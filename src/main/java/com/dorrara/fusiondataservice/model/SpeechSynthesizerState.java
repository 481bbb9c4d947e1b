/*
 * Broadcasts read-aloud state changes through java.util.Observable, wrapping each state and news
 * item in an immutable PlayState.
 */
package com.dorrara.fusiondataservice.model;

import java.util.Observable;

/**
 * 朗读状态，观察者在 update 中收到 PlayState。
 */
public class SpeechSynthesizerState extends Observable {

    /**
     * 通知所有观察者新的朗读状态。
     */
    public void setPlayState(int state, NewsModel data) {
        // Without setChanged, notifyObservers would skip every observer.
        setChanged();
        notifyObservers(new PlayState(state, data));
    }

    public static class PlayState {
        private final int state;
        private final NewsModel data;

        public PlayState(int state, NewsModel data) {
            this.state = state;
            this.data = data;
        }

        public int getState() {
            return state;
        }

        public NewsModel getData() {
            return data;
        }
    }
}
