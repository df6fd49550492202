// Stand-in for Forge's event bus: listeners by event class, posted in the order they were added.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class IEventBus {
    public final List<String> listenerNames = new ArrayList<>();
    private final List<Class<?>> eventTypes = new ArrayList<>();
    private final List<Consumer<Object>> listeners = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T> void addListener(String name, Class<T> eventType, Consumer<T> listener) {
        listenerNames.add(name + "(" + eventType.getSimpleName() + ")");
        eventTypes.add(eventType);
        listeners.add((Consumer<Object>) listener);
    }

    public void register(Class<?> subscriber) {
        for (Method method : subscriber.getDeclaredMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                addListener(subscriber.getName() + "." + method.getName(), method.getParameterTypes()[0], event -> {
                    try {
                        method.invoke(null, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e.getCause());
                    }
                });
            }
        }
    }

    /**
     * Runs every listener whose type matches, in the order added, with no priorities or
     * cancellation, unlike Forge, whose post returns whether the event was cancelled.
     */
    public void post(Object event) {
        for (int i = 0; i < listeners.size(); i++) {
            if (eventTypes.get(i).isInstance(event)) {
                listeners.get(i).accept(event);
            }
        }
    }
}
